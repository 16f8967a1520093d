/*
 * Holds one int constant, assigned 0 in a static initializer block.
 */
package com.dalreren.perftest;

public class DefaultConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
