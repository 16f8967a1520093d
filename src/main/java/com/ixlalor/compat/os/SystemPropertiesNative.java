/*
 * Reads Android system properties by picking a route on each call: on API 29 or higher where
 * Utils.isSupported() is true it uses SystemPropertiesWrapper; on API 29+ without that support, or
 * on API 28 or 26, it calls the static android.os.SystemProperties.get through reflection; every
 * other level throws OPRuntimeException. getWithDefault first tries the Oplus SDK delegate before
 * these routes. Neither method keeps state, so calls need no order.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlalor.annotation.ApiAdapterTag;
import com.ixlalor.compat.exception.OPRuntimeException;
import com.ixlalor.inner.os.SystemPropertiesWrapper;
import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.ClassReflection;
import com.ixlalor.utils.reflection.MethodReflection;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

/**
 * class {@link android.os.SystemProperties}
 */
public class SystemPropertiesNative {

    /**
     * @param key Property getting
     * @return Property key's value.
     */
    public static String get(@NonNull final String key) {
        // Below API 29 the && short-circuits and Utils.isSupported() is never called; on API 29+
        // without support it is called twice. Example: API 27 matches neither condition, so the
        // call throws; the reflective call passes null as receiver because the method is static.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utils.isSupported()) {
            // adaption for Android 10.
            return SystemPropertiesWrapper.get(key);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Utils.isSupported())
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // adaption for Android 8.0, Android 9.0 with android method.
            return (String) MethodReflection.invokeMethod(MethodReflection.findMethod(ClassReflection.forName("android.os.SystemProperties"),
                    "get", String.class),
                    null,
                    key);
        } else {
            // Device not supported.
            throw new OPRuntimeException("not Supported");
        }
    }

    /**
     * Uses the same routing as get but passes def to whichever route is taken; when
     * VersionUtils.isOplusSdkAvailable() is true, the Oplus delegate alone answers and none of the
     * version checks run.
     */
    @ApiAdapterTag
    public static String getWithDefault(@NonNull final String key, @Nullable String def) throws UnSupportedApiVersionException {
        if (VersionUtils.isOplusSdkAvailable()) {
            return com.oplus.compat.os.SystemPropertiesNative.get(key, def);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utils.isSupported()) {
            // adaption for Android 10.
            return SystemPropertiesWrapper.get(key, def);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Utils.isSupported())
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // adaption for Android 8.0, Android 9.0 with android method.
            return (String) MethodReflection.invokeMethod(MethodReflection.findMethod(ClassReflection.forName("android.os.SystemProperties"),
                    "get", String.class, String.class),
                    null,
                    key,
                    def);
        } else {
            // Device not supported.
            throw new OPRuntimeException("not Supported");
        }
    }
}
