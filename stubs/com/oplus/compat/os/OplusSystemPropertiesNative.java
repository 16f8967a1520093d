/*
 * Stand-in for the vendor compat SDK's com.oplus.compat.os.OplusSystemPropertiesNative (the vendor
 * OS's own system properties), read here through the platform's android.os.SystemProperties. Only
 * the members that the code calls.
 */
package com.oplus.compat.os;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;

public final class OplusSystemPropertiesNative {

    private OplusSystemPropertiesNative() {
    }

    public static String get(String key, String def) throws UnSupportedApiVersionException {
        return SystemPropertiesNative.get(key, def);
    }
}
