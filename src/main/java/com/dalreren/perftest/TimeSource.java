/*
 * Single-method interface through which callers obtain a time as a long.
 */
package com.dalreren.perftest;

public interface TimeSource {
    long getTime();
}
