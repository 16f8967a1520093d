/*
 * Static facade that forwards warning, error and debug messages to one shared Logger9.
 */
package com.dalreren.perftest;

public class Logger7 {
    /**
     * Private and never reassigned in this class, so every call reaches this DefaultLogger.
     */
    private static Logger9 logger = new DefaultLogger();

    public static void warnWithThrowable(String message, Throwable throwable) {
        logger.warning(message, throwable);
    }

    public static void warn(String message) {
        logger.warning(message);
    }

    public static void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

    public static void debug(String message) {
        logger.debug(message);
    }
}
