/*
 * Decides once, from the OS version, region data and system properties, whether the device counts
 * as overseas, and keeps the results in static fields. getHost checks overseasSystem first, then
 * overseasApp, before falling back to the default text.
 */
package com.dalreren.perftest;

import android.content.Context;

public class RegionHelper2 {
    public static boolean overseasSystem;
    public static boolean overseasApp;
    public static boolean enabled;
    public static String region;
    private static boolean initialized;
    public static int sdkVersion;

    static {
        // Default region used until init replaces it.
        region = "CN";
    }

    public static String getHost() {
        return overseasSystem ? TextValues.getOverseasSystemText() : overseasApp ? TextValues.getOverseasAppText() : TextValues.getDefaultText();
    }

    public static void init(Context context) {
        // Only the first call does any work. Later calls, even with another context, keep the
        // first results.
        if (!initialized) {
            initialized = true;
            sdkVersion = OsVersion.getVersion();
            overseasSystem = RegionInfo.isOverseasSystem();
            overseasApp = RegionInfo.isOverseasApp(context);
            region = RegionInfo.getRegion();
            boolean oemOverseas = isOverseasOem();
            boolean outsideChina;
            boolean markerFound;
            // Above version 18, any region other than CN, ignoring case, counts. For example,
            // sdkVersion 20 with region US gives outsideChina true, so enabled is true.
            if (sdkVersion > 18) {
                outsideChina = !"CN".equalsIgnoreCase(region);
                markerFound = false;
            } else {
                outsideChina = false;
                // Up to version 18 a system feature or a property decides instead of the region value.
                if (sdkVersion > 9) {
                    markerFound = context.getPackageManager().hasSystemFeature(SystemKeys.getFeatureName()) || oemOverseas;
                } else {
                    markerFound = "US".equalsIgnoreCase(SystemPropertyReader.get(SystemKeys.getRegionKey(), "")) || oemOverseas;
                }
            }

            enabled = oemOverseas || markerFound || outsideChina;
        }
    }

    private static boolean isOverseasOem() {
        String oemRegion = SystemPropertyReader.get("persist.sys.oem.region", "");
        return "OverSeas".equalsIgnoreCase(oemRegion);
    }
}
