/*
 * Static logging entry points keyed by string tags; as written each call returns without effect,
 * and getStatus reports -1 for every tag.
 */
package com.dalreren.perftest;

public final class TraceLogger {
    public static void debug(String msg) {

    }

    public static int getStatus(String tag) {
        return -1;
    }

    public static void warn(String tag, Object arg1, Object arg2) {

    }

    public static void error(String tag, Object arg1, Object arg2, Object arg3) {

    }

    public static void reset() {

    }

    public static void setTag(String tag, int status) {
    
    }
}
