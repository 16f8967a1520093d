package com.dalreren.perftest;

/**
 * Interface that maps a stack trace array to a trimmed one.
 */
public interface TraceTrimmer {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTraceElementArr);
}
