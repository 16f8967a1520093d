package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds {@link SavedStateHandle} or {@link CreationExtras}.
 */
public final class SavedStateHandleHolder {

    /**
     * Records whether the holder was created with extras. It does not change after clearExtras.
     */
    private final boolean hasInitialExtras;

    @Nullable
    private CreationExtras extras;

    @Nullable
    private SavedStateHandle savedStateHandle;

    public SavedStateHandleHolder(@Nullable CreationExtras extras) {
        hasInitialExtras = extras != null;
        this.extras = extras;
    }

    /**
     * Clears and releases {@link CreationExtras}.
     */
    public void clearExtras() {
        extras = null;
    }

    /**
     * @return true if this {@link SavedStateHandleHolder} doesn't hold any
     *         {@link SavedStateHandle} or any {@link CreationExtras}
     */
    public boolean isEmpty() {
        // Also true after clearExtras when no handle has been set.
        return savedStateHandle == null && extras == null;
    }

    /**
     * Sets {@link CreationExtras} if the holder was created with extras and
     * {@link SavedStateHandle} wasn't initialized.
     */
    public void setExtras(CreationExtras extras) {
        // Fails when the holder was created with null extras.
        StateChecks.checkState(hasInitialExtras,
                "setExtras should only be called for an Activity that extends "
                        + "ComponentActivity");
        // Once a handle exists, later extras are dropped.
        if (savedStateHandle != null) {
            // if SavedStateHandle is already created, ignored extras
            return;
        }
        this.extras = extras;
    }

}
