package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The kind of device the program runs on: "foldPhone" where the device has a hinge (its hinge-angle
 * sensor), "Pad" where the screen's smallest width is a tablet's (600dp or more), else "Mobile".
 */
public final class DeviceTypeUtils {
    private DeviceTypeUtils() {
    }

    public static String getDeviceType(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
            return "foldPhone";
        }
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return "Pad";
        }
        return "Mobile";
    }
}
