/*
 * Utils.isSupported() is invoked during class initialization, but only on API 29 or higher.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * class {@link android.os.BatteryManager}
 */
public class BatteryManagerNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }
}
