/*
 * When the class initializes on API 29 or higher, it calls Utils.isVersionAtLeast("10.13.0");
 * lower levels skip it.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * class {@link android.os.PowerProfile}
 */
public class PowerProfileNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isVersionAtLeast("10.13.0");
        }
    }
}
