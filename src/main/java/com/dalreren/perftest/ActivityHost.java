package com.dalreren.perftest;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Host that can start activities for a result and keeps lifecycle callbacks by tag.
 */
public interface ActivityHost {

    @Nullable
    Activity getLifecycleActivity();

    void startActivityForResult(@NonNull Intent intent, int requestCode);

    void addCallback(@NonNull final String tag, @NonNull final LifecycleSupport callback);

    /**
     * Looks up a callback by the tag given to addCallback. The result may be null, so callers must
     * check it.
     */
    @Nullable
    <T extends LifecycleSupport> T getCallbackOrNull(@NonNull final String tag,
            @NonNull final Class<T> clazz);

    boolean isCreated();

    boolean isStarted();
}
