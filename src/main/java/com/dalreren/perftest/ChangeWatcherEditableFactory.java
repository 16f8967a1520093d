/*
 * Editable factory singleton that builds editables through ChangeWatcherEditable when the
 * platform's DynamicLayout ChangeWatcher class can be loaded, and otherwise falls back to the
 * default Editable.Factory. getInstance creates the one instance lazily, and the constructor
 * performs the class lookup that every later newEditable call depends on.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class ChangeWatcherEditableFactory extends Editable.Factory {
    @GuardedBy("INSTANCE_LOCK")
    private static volatile Editable.Factory instance;
    private static final Object instanceLock = new Object();
    @Nullable
    private static Class<?> changeWatcherClass;

    @SuppressLint("PrivateApi")
    private ChangeWatcherEditableFactory() {
        try {
            // The false argument loads the class without initialising it; any failure leaves
            // changeWatcherClass null and routes newEditable to the default path.
            changeWatcherClass = Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher",
                    false,
                    ChangeWatcherEditableFactory.class.getClassLoader());
        } catch (Throwable t) {
            // Ignore.
        }
    }

    public static Editable.Factory getInstance() {
        // The volatile read outside the lock keeps later calls lock-free, and the second check
        // under the lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ChangeWatcherEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(@NonNull CharSequence source) {
        if (changeWatcherClass != null) {
            return ChangeWatcherEditable.create(changeWatcherClass, source);
        }

        return super.newEditable(source);
    }
}
