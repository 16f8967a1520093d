/*
 * Boolean-producing callback whose getAsBoolean may throw any checked exception to its caller.
 */
package com.dalreren.perftest;

public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Exception;
}
