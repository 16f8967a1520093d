/*
 * Holds two nested placeholders; only UidNative has a static block, which calls
 * Utils.isVersionAtLeast("10.13.0") on API 29+ when UidNative itself is first initialized.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * class {@link android.os.BatteryStats}
 */
public class BatteryStatsNative {

    public static class TimerNative {
    }

    public static class UidNative {
        static {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isVersionAtLeast("10.13.0");
            }
        }
    }
}
