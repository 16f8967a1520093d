/*
 * Groups three nested classes whose static initializers each call Utils.isVersionAtLeast with
 * 10.14.0, but only on Android Q or later.
 */
package com.ixlalor.compat.provider;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class SettingsNative {

    /**
     * Each nested class initializes on its own, the first time that class is used, and not when
     * SettingsNative loads.
     */
    public static final class GlobalNative {
        static {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isVersionAtLeast("10.14.0");
            }
        }
    }

    public static final class SecureNative {
        static {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isVersionAtLeast("10.14.0");
            }
        }
    }

    public static final class SystemNative {
        static {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isVersionAtLeast("10.14.0");
            }
        }
    }
}
