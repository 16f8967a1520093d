/*
 * Stand-in for the vendor compat SDK's com.oplus.compat.utils.util.VersionUtils (tells whether the
 * device runs the vendor OS whose compat layer the SDK wraps). Here that is when the device's
 * "ro.build.version.oplusrom" property is set; off the device it is not. Only the members that
 * the code calls.
 */
package com.oplus.compat.utils.util;

import java.lang.reflect.Method;

public final class VersionUtils {

    private static Boolean sOplusRom;

    private VersionUtils() {
    }

    /** True on a device of the vendor OS, whose compat SDK is then there. */
    public static synchronized boolean isOplusSdkAvailable() {
        if (sOplusRom == null) {
            String rom = "";
            try {
                Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
                rom = (String) get.invoke(null, "ro.build.version.oplusrom", "");
            } catch (ReflectiveOperationException | RuntimeException e) {
                rom = "";
            }
            sOplusRom = rom != null && !rom.isEmpty();
        }
        return sOplusRom;
    }

    /** The vendor OS's own UserHandle constants come with the same compat SDK. */
    public static boolean isOplusUserHandleAvailable() {
        return isOplusSdkAvailable();
    }
}
