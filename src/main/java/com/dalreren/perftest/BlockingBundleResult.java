/*
 * Hands a Bundle from the zzb callback to a thread blocked in awaitBundle, then reads a typed
 * value stored under key "r" from it. Both sides lock the result reference. The received flag lets
 * a waiter that arrives after delivery skip waiting.
 */
package com.dalreren.perftest;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzct;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingBundleResult extends zzct {

    private boolean received;
    private final AtomicReference<Bundle> result = new AtomicReference<>();

    /**
     * Returns null for a null bundle or a missing key. A value of the wrong type is logged with
     * both type names, and the ClassCastException is rethrown.
     */
    public static final Object extract(Bundle bundle, Class type) {
        if (bundle != null) {
            Object value = bundle.get("r");
            if (value != null) {
                try {
                    return type.cast(value);
                } catch (ClassCastException e) {
                    Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", new Object[]{type.getCanonicalName(), value.getClass().getCanonicalName()}), e);
                    throw e;
                }
            }
        }
        return null;
    }

    public final String getString(long timeoutMs) {
        return (String) extract(awaitBundle(timeoutMs), String.class);
    }

    public final Long getLong(long timeoutMs) {
        return (Long) extract(awaitBundle(timeoutMs), Long.class);
    }

    // Waits up to the timeout for the result; null when interrupted
    public final Bundle awaitBundle(long timeoutMs) {
        Bundle bundle;
        AtomicReference<Bundle> atomicReference = this.result;
        synchronized (atomicReference) {
            // Checked under the lock, so a result set before this call returns at once; a timeout
            // of 0 makes wait block until notified.
            if (!this.received) {
                try {
                    atomicReference.wait(timeoutMs);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            // After a timeout this reads whatever is set, which is null if zzb never ran.
            bundle = atomicReference.get();
        }
        return bundle;
    }

    /**
     * Stores the bundle and marks it received before notify, so the woken waiter, or any later
     * one, finds both in place under the same lock.
     */
    @Override
    public final void zzb(Bundle bundle) {
        AtomicReference<Bundle> atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                atomicReference.set(bundle);
                this.received = true;
            } finally {
                this.result.notify();
            }
        }
    }
}
