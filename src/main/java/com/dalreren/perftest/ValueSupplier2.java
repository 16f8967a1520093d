/*
 * Generic supplier interface in which get returns a value of type T.
 */
package com.dalreren.perftest;

public interface ValueSupplier2<T> {
    T get();
}
