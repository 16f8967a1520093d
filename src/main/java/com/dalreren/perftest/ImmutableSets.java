/*
 * Builds a read-only set from an array. A null element throws NullPointerException and a duplicate
 * throws IllegalArgumentException, so the result's size always equals the array length.
 */
package com.dalreren.perftest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ImmutableSets {
    public static <E> Set<E> of(E[] elements) {
        HashSet hashSet = new HashSet(elements.length);
        int length = elements.length;
        int i = 0;
        while (i < length) {
            E element = elements[i];
            Objects.requireNonNull(element);
            if (hashSet.add(element)) {
                i++;
            } else {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        return Collections.unmodifiableSet(hashSet);
    }
}
