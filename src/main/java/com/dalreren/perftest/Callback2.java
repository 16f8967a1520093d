/*
 * Declares a generic callback with a single method that receives one item of type T.
 */
package com.dalreren.perftest;

public interface Callback2<T> {
    void callback(T item);
}
