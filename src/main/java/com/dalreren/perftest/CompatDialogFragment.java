/*
 * Dialog fragment that creates AppDialog instances. setupDialog applies the style itself for those
 * dialogs and leaves any other Dialog to DialogFragment.
 */
package com.dalreren.perftest;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.DialogFragment;

public class CompatDialogFragment extends DialogFragment {
    public CompatDialogFragment() {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppDialog(getContext(), getTheme());
    }

    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public void setupDialog(@NonNull Dialog dialog, int style) {
        if (dialog instanceof AppDialog) {
            AppDialog appDialog = (AppDialog) dialog;
            // Styles 1 and 2 request window feature 1; style 3 adds window flags 24 before
            // requesting it; any other style changes nothing.
            if (style == 1 || style == 2) {
                appDialog.supportRequestWindowFeature(1);
                return;
            } else {
                if (style != 3) {
                    return;
                }
                dialog.getWindow().addFlags(24);
                appDialog.supportRequestWindowFeature(1);
                return;
            }
        }
        // Only dialogs that are not AppDialog reach the superclass setup.
        super.setupDialog(dialog, style);
    }

    /**
     * Hands the layout resource to DialogFragment, which inflates it as the fragment's view.
     */
    public CompatDialogFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
