/*
 * A single-method generic interface whose get returns a value of type T.
 */
package com.dalreren.perftest;

public interface Supplier<T> {
    T get();
}
