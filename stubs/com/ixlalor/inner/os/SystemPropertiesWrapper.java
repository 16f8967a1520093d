/*
 * Stand-in for the device framework class com.ixlalor.inner.os.SystemPropertiesWrapper (system
 * properties through the device's own framework layer), read here through the platform's
 * android.os.SystemProperties. Only the members that the code calls.
 */
package com.ixlalor.inner.os;

import java.lang.reflect.Method;

public final class SystemPropertiesWrapper {

    private SystemPropertiesWrapper() {
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }
}
