/*
 * Static argument check that rejects values outside an inclusive range.
 */
package com.dalreren.perftest;

/**
 * 检查合法性的工具类。
 */
public class Preconditions3 {

    /**
     * 检查是否在闭区间 [min,max] 内，不在时抛出 IllegalArgumentException.
     */
    public static void checkInRange(final long min, final long max, final long value, final String msg) {
        // With min 0 and max 9, both 0 and 9 pass, while 10 or -1 throw.
        if (value < min || value > max) {
            throw new IllegalArgumentException(msg);
        }
    }

}
