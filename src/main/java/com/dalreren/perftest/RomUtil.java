package com.dalreren.perftest;

import android.content.Context;

/**
 * Whether the device runs an overseas ROM, as the region helper finds it.
 */
public final class RomUtil {
    private RomUtil() {
    }

    public static boolean isOverseaRom(Context context) {
        AppRegionHelper.init(context);
        return AppRegionHelper.isGlobalRegion;
    }
}
