/*
 * Detects the ROM type, region and SDK level once and derives an isRestricted flag, holding
 * everything in public static fields. init fills the fields on its first call only.
 * getPlatformName reads the ROM flags, so calling it before init returns the default name.
 */
package com.dalreren.perftest;

import android.content.Context;

public class RegionDetector {
    public static boolean isGlobalRom = false;
    public static boolean isOverseasRom = false;
    private static boolean initialized = false;

    public static String region = "CN";

    public static int sdkVersion = 0;


    public static boolean isRestricted = false;
    
    public static String getPlatformName() {
        if (isGlobalRom) {
            return PlatformNames.forGlobalRom();
        }
        if (isOverseasRom) {
            return PlatformNames.forOverseasRom();
        }
        return PlatformNames.forDefaultRom();
    }

    
    /**
     * Later calls return at once; because the flag is set first, an exception below leaves the
     * fields as they were at that point.
     */
    public static void init(Context context) {
        if (!initialized) {
            initialized = true;

            sdkVersion = BuildVersion.getVersionCode();
            isGlobalRom = RomProperties.isGlobalRom();
            isOverseasRom = RomProperties.isOverseasRom(context);
            region = RomProperties.getRegion();

            boolean isOverseas = isOverSeasRegion();

            boolean hasRestriction = false;
            boolean isUnknownSystem = false;

            // SDKs above 18 decide by region alone, so region "IN" on SDK 30 sets isUnknownSystem;
            // older SDKs check a system feature or the US property instead.
            if (sdkVersion > 18) {
                isUnknownSystem = !"CN".equalsIgnoreCase(RegionDetector.region);
            } else {
                if (sdkVersion > 9) {
                    hasRestriction = context.getPackageManager().hasSystemFeature(SystemKeys.featureName())
                            || isOverseas;
                } else {
                    hasRestriction = "US".equalsIgnoreCase(DeviceProperties.getProperty(SystemKeys.regionPropertyKey(), ""))
                            || isOverseas;
                }
            }

            // The overseas property makes the result restricted in every branch, since it is ORed
            // in here as well.
            RegionDetector.isRestricted = hasRestriction || isOverseas || isUnknownSystem;
        }
    }
    
    private static boolean isOverSeasRegion() {
        String region = DeviceProperties.getProperty("persist.sys.oem.region", "");
        return "OverSeas".equalsIgnoreCase(region);
    }
}
