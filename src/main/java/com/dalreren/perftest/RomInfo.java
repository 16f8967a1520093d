package com.dalreren.perftest;

import android.content.Context;

/**
 * What the region helper asks of the ROM: whether it is the vendor's OS (it has a vendor OS API
 * level), whether it is a custom ROM (the package manager declares the vendor's ROM feature), and
 * the region code the ROM keeps (persist.sys.oplus.region, "CN" when unset).
 */
public final class RomInfo {
    private RomInfo() {
    }

    public static boolean isOplusOs() {
        return SdkVersion.getVersion() > 0;
    }

    public static boolean isCustomRom(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PlatformNames.getPackageTag());
    }

    public static String getRegionCode() {
        String region = SystemProperty.get("persist.sys.oplus.region", "");
        return region.isEmpty() ? "CN" : region;
    }
}
