/*
 * Static guards that return their argument unchanged when it is non-null and otherwise throw, each
 * with its own exception type or message.
 */
package com.dalreren.perftest;

public final class NullChecks {

    public static <T> T requireNonNullObject(T t) {
        // Calling getClass on null throws a NullPointerException with no message, so this checks
        // for null without an explicit test.
        t.getClass();
        return t;
    }

    public static <T> T requireNonNullWithMessage(T t, String message) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(message);
    }

    public static <T> T requireProvidesNonNull(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T> void requireSet(T t, Class<T> cls) {
        if (t == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
}
