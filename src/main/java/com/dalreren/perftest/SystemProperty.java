package com.dalreren.perftest;

import java.lang.reflect.Method;

/**
 * Reads an Android system property (android.os.SystemProperties.get) by reflection; any failure
 * yields the caller's default.
 */
public final class SystemProperty {
    private static volatile Method getter;

    private SystemProperty() {
    }

    public static String get(String key, String def) {
        try {
            if (getter == null) {
                getter = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            Object value = getter.invoke(null, key, def);
            return value instanceof String ? (String) value : def;
        } catch (Throwable th) {
            return def;
        }
    }
}
