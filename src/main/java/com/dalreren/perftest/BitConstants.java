/*
 * Interface constant MAX_BIT_COUNT; Math.max(31, 32) evaluates to 32.
 */
package com.dalreren.perftest;

public interface BitConstants {
    int MAX_BIT_COUNT = Math.max(31, 32);
}
