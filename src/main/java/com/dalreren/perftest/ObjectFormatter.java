package com.dalreren.perftest;

/**
 * Writes an object as JSON for the log.
 */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static String format(Object object) {
        return JsonUtil.toJson(object);
    }
}
