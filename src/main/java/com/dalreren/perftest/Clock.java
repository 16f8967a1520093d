/*
 * Source of the current time in milliseconds, chosen by each implementation.
 */
package com.dalreren.perftest;

public interface Clock {
    long getCurrentTimeMillis();
}
