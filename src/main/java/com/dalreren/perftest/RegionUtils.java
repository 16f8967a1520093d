package com.dalreren.perftest;

import java.util.Locale;

/**
 * The region the device is set to (ISO country code, upper case).
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }
}
