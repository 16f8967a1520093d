/*
 * Holds shared integer constants for zero, twenty-four and ninety.
 */
package com.dalreren.perftest;

public class Constants2 {
    public static final int ZERO = 0;
    public static final int TWENTY_FOUR = 24;
    public static final int NINETY = 90;
}
