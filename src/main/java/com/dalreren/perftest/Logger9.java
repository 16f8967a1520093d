/*
 * Declares logging at debug, warning and error levels, some with a throwable.
 */
package com.dalreren.perftest;

public interface Logger9 {
    void debug(String message);

    void debug(String message, Throwable throwable);

    void error(String message, Throwable throwable);

    void warning(String message);

    void warning(String message, Throwable throwable);
}
