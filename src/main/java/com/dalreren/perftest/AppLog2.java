/*
 * Logs through a pluggable Logger after checking each call against a shared severity threshold:
 * debug passes only at level 0, info at 0–1, warning at 0–2 and error at 0–3. Every level check
 * and every forward to the logger run inside one lock, so the threshold, the stack-trace flag and
 * the logger are read together. The default Logger writes to android.util.Log and first runs
 * formatMessage, which appends an indented stack trace built by getStackTraceText. A network
 * failure anywhere in the cause chain is shortened to a fixed note instead of a full trace.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

@Stable
public final class AppLog2 {

    /**
     * Starts at 0, the default for a static int, so every severity is logged until it is changed.
     * Any value of 4 or more silences all the log methods.
     */
    @GuardedBy("lock")
    private static int logLevel;

    /**
     * When false, getStackTraceText returns only the throwable's message instead of the full
     * trace. A network failure still gets its fixed note.
     */
    @GuardedBy("lock")
    private static boolean showStackTraces = true;
    /**
     * The single monitor for logLevel, showStackTraces and logger. Holding it keeps a level check
     * and the following logger call consistent with each other.
     */
    private static final Object lock = new Object();
    @GuardedBy("lock")
    private static Logger logger = Logger.DEFAULT;

    @Pure
    public static void logInfo(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            if (logLevel <= 1) {
                logger.info(tag, message, null);
            }
        }
    }

    @Pure
    public static void logWarning(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            if (logLevel <= 2) {
                logger.warning(tag, message, null);
            }
        }
    }

    /**
     * Follows getCause() from the given throwable. It returns true as soon as any link is an
     * UnknownHostException, and false for null or when the chain ends.
     */
    @Pure
    private static boolean isUnknownHost(@Nullable Throwable throwable) {
        while (throwable != null) {
            if (throwable instanceof UnknownHostException) {
                return true;
            }
            throwable = throwable.getCause();
        }
        return false;
    }

    @Pure
    public static void logError(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            if (logLevel <= 3) {
                logger.error(tag, message, null);
            }
        }
    }

    @Pure
    public static void logDebug(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            if (logLevel == 0) {
                logger.debug(tag, message, null);
            }
        }
    }

    @Pure
    public static void logWarningWithThrowable(@Size(max = 23) String tag, String message, @Nullable Throwable throwable) {
        synchronized (lock) {
            if (logLevel <= 2) {
                logger.warning(tag, message, throwable);
            }
        }
    }

    @Pure
    public static void logErrorWithThrowable(@Size(max = 23) String tag, String message, @Nullable Throwable throwable) {
        synchronized (lock) {
            if (logLevel <= 3) {
                logger.error(tag, message, throwable);
            }
        }
    }

    @Pure
    public static void logDebugWithThrowable(@Size(max = 23) String tag, String message, @Nullable Throwable throwable) {
        synchronized (lock) {
            if (logLevel == 0) {
                logger.debug(tag, message, throwable);
            }
        }
    }

    /**
     * Returns the message unchanged when there is no throwable or the trace text is empty.
     * Otherwise it adds the trace on a new line, indents each of its lines by two spaces and ends
     * with a newline. For example, message "m" with trace "A\nB" becomes "m\n  A\n  B\n".
     */
    @Pure
    public static String formatMessage(String message, @Nullable Throwable throwable) {
        String stackTrace = getStackTraceText(throwable);
        if (TextUtils.isEmpty(stackTrace)) {
            return message;
        }

        return message + "\n  " + stackTrace.replace("\n", "\n  ") + "\n";
    }

    @Pure
    @Nullable
    public static String getStackTraceText(@Nullable Throwable throwable) {
        // A null throwable gives null, which formatMessage treats as empty.
        if (throwable == null) {
            return null;
        }

        // The lock is reentrant. When the default logger reaches this code, the calling log method
        // already holds the lock, so entering it again does not block.
        synchronized (lock) {
            if (isUnknownHost(throwable)) {
                return "UnknownHostException (no network)";
            } else {
                if (!showStackTraces) {
                    return throwable.getMessage();
                } else {
                    // The full trace is trimmed of leading and trailing whitespace, and each tab
                    // becomes four spaces.
                    return Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                }
            }
        }
    }

    /**
     * The sink that the log methods forward to. Each method also receives the throwable, so an
     * implementation chooses whether to format it.
     */
    public interface Logger {
        void debug(String tag, String message, @Nullable Throwable throwable);
        void error(String tag, String message, @Nullable Throwable throwable);
        void info(String tag, String message, @Nullable Throwable throwable);
        void warning(String tag, String message, @Nullable Throwable throwable);

        /**
         * Maps each severity to the matching android.util.Log call. The message first passes
         * through formatMessage, so any throwable's trace is appended.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void info(String tag, String message, @Nullable Throwable throwable) {
                Log.i(tag, AppLog2.formatMessage(message, throwable));
            }

            @Override
            public void warning(String tag, String message, @Nullable Throwable throwable) {
                Log.w(tag, AppLog2.formatMessage(message, throwable));
            }

            @Override
            public void error(String tag, String message, @Nullable Throwable throwable) {
                Log.e(tag, AppLog2.formatMessage(message, throwable));
            }

            @Override
            public void debug(String tag, String message, @Nullable Throwable throwable) {
                Log.d(tag, AppLog2.formatMessage(message, throwable));
            }
        };
    }
}
