/*
 * A callback that accepts one value of type T and returns nothing.
 */
package com.dalreren.perftest;

@Stable
public interface ValueConsumer<T> {
    void accept(T t);
}
