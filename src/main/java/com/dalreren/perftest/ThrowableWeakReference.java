/*
 * Weakly references a throwable so it can act as a hash key without keeping the throwable alive,
 * with equality based on the referent's identity rather than on Throwable.equals.
 */
package com.dalreren.perftest;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a throwable, keyed by the throwable's identity hash code.
 */
final class ThrowableWeakReference extends WeakReference<Throwable> {

    private final int identityHash;

    public ThrowableWeakReference(Throwable exception, ReferenceQueue<Throwable> queue) {
        super(exception, queue);
        // The identity hash is stored now so hashCode stays the same after the throwable is
        // collected and get() starts returning null.
        identityHash = System.identityHashCode(exception);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null || that.getClass() != ThrowableWeakReference.class) {
            return false;
        }

        if (this == that) {
            return true;
        }

        ThrowableWeakReference thatRef = (ThrowableWeakReference) that;
        if (this.identityHash != thatRef.identityHash) {
            return false;
        }

        return this.get() == thatRef.get();
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }

}
