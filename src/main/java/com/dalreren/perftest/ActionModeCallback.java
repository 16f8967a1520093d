/*
 * Receives start and finish notices for a support action mode and may supply one, or null, when
 * asked.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

public interface ActionModeCallback {
    void onSupportActionModeFinished(SupportActionMode mode);
    void onSupportActionModeStarted(SupportActionMode mode);
    @Nullable
    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);
}
