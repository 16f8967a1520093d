package com.dalreren.perftest;

/**
 * The account web container's log.
 */
public final class AccountLogger {
    private AccountLogger() {
    }

    public static void log(String tag, String msg) {
        AppLogger2.d(tag, msg);
    }
}
