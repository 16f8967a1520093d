package com.dalreren.perftest;

import android.os.Build;

/**
 * The platform SDK level and the vendor OS API level (system property ro.build.version.oplus.api,
 * 0 on a device without it).
 */
public final class SdkVersion {
    private SdkVersion() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersion() {
        try {
            return Integer.parseInt(SystemProperty.get("ro.build.version.oplus.api", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
