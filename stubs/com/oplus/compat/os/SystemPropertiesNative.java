/*
 * Stand-in for the vendor compat SDK's com.oplus.compat.os.SystemPropertiesNative (system
 * properties on the vendor OS), read here through the platform's android.os.SystemProperties.
 * Only the members that the code calls.
 */
package com.oplus.compat.os;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;

import java.lang.reflect.Method;

public final class SystemPropertiesNative {

    private SystemPropertiesNative() {
    }

    public static String get(String key, String def) throws UnSupportedApiVersionException {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new UnSupportedApiVersionException(e.toString());
        }
    }
}
