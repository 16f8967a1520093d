/*
 * Reads an Android system property by key and returns the given default when lookup fails. When
 * VersionChecker.isAtLeast(30, 1) passes, it first tries the SystemProperties wrapper. If that
 * check fails, or the wrapper throws, it falls back to reflection on
 * android.os.SystemProperties.get and caches the Method.
 */
package com.dalreren.perftest;

import com.oplus.wrapper.os.SystemProperties;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static volatile Method cachedGetter;

    public static String getProperty(String str, String str2) {
        if (VersionChecker.isAtLeast(30, 1)) {
            try {
                return SystemProperties.get(str, str2);
            } catch (Throwable th) {
                // A wrapper failure is logged and execution continues to the reflective path
                // instead of returning.
                AppLogger2.logError("usBasic", "SystemPropertyUtilsaddon：" + th);
            }
        }
        try {
            // Double-checked locking on the class. Because the field is volatile, other threads
            // see the cached Method once it is set.
            if (cachedGetter == null) {
                synchronized (SystemPropertyReader.class) {
                    if (cachedGetter == null) {
                        cachedGetter = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class, String.class});
                    }
                }
            }
            return (String) cachedGetter.invoke((Object) null, new Object[]{str, str2});
        } catch (Throwable th2) {
            AppLogger2.logError("usBasic", "SystemPropertyUtils" + th2);
            return str2;
        }
    }
}
