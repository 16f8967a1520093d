/*
 * Holds two mutable, nullable values of one type, with value-based equality, hashing and a text
 * form that handle null in either slot.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ObjectPair<T> {
    @Nullable
    T first;
    @Nullable
    T second;

    private static boolean objectsEqual(Object oa, Object ob) {
        // True for the same reference or for both null; null against non-null is false.
        return oa == ob || (oa != null && oa.equals(ob));
    }

    public void set(T a, T b){
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair<?> p = (ObjectPair<?>) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric, so (a, b) and (b, a) hash alike although they are unequal;
        // two slots with equal hashes give 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
