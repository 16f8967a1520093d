package com.dalreren.perftest;

/**
 * Logging sink with debug, warning and error levels; every error call takes a throwable.
 */
public interface Logger9 {
    void debug(String str);

    void debug(String str, Throwable th);

    void error(String str, Throwable th);

    void warning(String str);

    void warning(String str, Throwable th);
}
