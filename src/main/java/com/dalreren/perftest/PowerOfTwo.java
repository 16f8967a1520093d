/*
 * Rounds a positive int up to a power of two, so 5 gives 8 and 8 stays 8.
 */
package com.dalreren.perftest;

public final class PowerOfTwo {
  public static int roundUpToPowerOfTwo(int n) {
        return 1 << (32 - Integer.numberOfLeadingZeros(n - 1));
    }
}
