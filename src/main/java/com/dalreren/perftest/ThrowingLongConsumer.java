/*
 * Callback taking a long that may throw any checked Exception.
 */
package com.dalreren.perftest;

public interface ThrowingLongConsumer {
    void accept(long value) throws Exception;
}
