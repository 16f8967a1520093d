/*
 * Static logging facade that forwards debug, info, warn and error calls to the Logger4 held in
 * delegate, or to a shared DefaultLogger when delegate is null. The format variants build the
 * message with String.format and pass it to the plain variant. The plain single-message variants
 * pass a one-element array holding null as the throwables. The short aliases d, e and log, and
 * logException, are thin forwards to the named methods.
 */
package com.dalreren.perftest;

public final class AppLogger {
    /**
     * Read once per call by resolveLogger; while it is null, every call goes to noOpLogger.
     */
    private static Logger4 delegate;
    private static final Logger4 noOpLogger = new DefaultLogger();

    public static void debug(String origin, String message) {
        debugWithThrowable(origin, message, null);
    }

    public static void debugWithThrowable(String origin, String message, Throwable error) {
        Logger4 logger = resolveLogger();
        if (logger != null) {
            logger.d(origin, message, error);
        }
    }

    public static void debugFormat(String origin, String template, Object... arguments) {
        // A null or empty template returns before String.format runs, so nothing is logged and the
        // arguments are never formatted; a template that does not match its arguments makes
        // String.format throw.
        if (template == null || template.isEmpty()) {
            return;
        }
        debug(origin, String.format(template, arguments));
    }

    public static void error(String origin, String message) {
        // Passes an array holding one null element, not an empty array, so the logger always
        // receives at least one entry here.
        errorWithThrowables(origin, message, new Throwable[]{null});
    }

    public static void errorFormat(String origin, String template, Object... arguments) {
        if (template == null || template.isEmpty()) {
            return;
        }
        error(origin, String.format(template, arguments));
    }

    public static void errorWithThrowables(String origin, String message, Throwable... errors) {
        Logger4 logger = resolveLogger();
        if (logger != null) {
            logger.e(origin, message, errors);
        }
    }

    public static void errorThrowables(String origin, Throwable... errors) {
        // The message is null, so only the throwables describe the event.
        errorWithThrowables(origin, null, errors);
    }

    private static Logger4 resolveLogger() {
        // Reads the field once into a local, so the null check and the returned value see the same
        // reference even if delegate changes meanwhile.
        Logger4 logger = delegate;
        return logger == null ? noOpLogger : logger;
    }

    public static void info(String origin, String message) {
        infoWithThrowables(origin, message, new Throwable[]{null});
    }

    public static void infoFormat(String origin, String format, Object... args) {
        if (format == null || format.isEmpty()) {
            return;
        }
        info(origin, String.format(format, args));
    }

    public static void infoWithThrowables(String origin, String message, Throwable... errors) {
        Logger4 logger = resolveLogger();
        if (logger != null) {
            logger.i(origin, message, errors);
        }
    }

    public static void warn(String origin, String message) {
        warnWithThrowables(origin, message, new Throwable[]{null});
    }

    public static void warnFormat(String origin, String template, Object... arguments) {
        if (template == null || template.isEmpty()) {
            return;
        }
        warn(origin, String.format(template, arguments));
    }

    public static void warnWithThrowables(String origin, String message, Throwable... errors) {
        Logger4 logger = resolveLogger();
        if (logger != null) {
            logger.w(origin, message, errors);
        }
    }

    public static void d(String origin, String message) {
        debug(origin, message);
    }

    public static void d(String origin, String message, Throwable error) {
        debugWithThrowable(origin, message, error);
    }

    public static void e(String origin, String message) {
        error(origin, message);
    }

    public static void log(String origin, String message) {
        debug(origin, message);
    }

    public static void logException(Throwable error) {
        // Always uses the fixed origin "AppLogger" and a null message.
        errorThrowables("AppLogger", error);
    }
}
