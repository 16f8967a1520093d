package com.dalreren.perftest;

/**
 * Writes an object as JSON for the log.
 */
public final class ObjectDescriber {
    private ObjectDescriber() {
    }

    public static String describe(Object object) {
        return JsonUtil.toJson(object);
    }
}
