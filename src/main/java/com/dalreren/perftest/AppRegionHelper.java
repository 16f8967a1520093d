/*
 * Works out once per process whether the device counts as a global region, using ROM checks, a
 * region code and system properties, and picks a country suffix by ROM type. init must run before
 * getCountrySuffix or isGlobalRegion are read. Until then all flags stay false and the suffix
 * comes from the default branch.
 */
package com.dalreren.perftest;

import android.content.Context;

public class AppRegionHelper {
    private static boolean initialized;
    private static boolean isCustomRom;
    public static boolean isGlobalRegion;
    private static boolean isOplusOs;
    private static String regionCode = "CN";
    private static int romVersion;

    public static String getCountrySuffix() {
        return isOplusOs ? StringDecoder.getOplusSuffix() : isCustomRom ? StringDecoder.getCustomRomSuffix() : StringDecoder.getDefaultSuffix();
    }

    public static void init(Context context) {
        boolean isExportDevice;
        boolean isRegionOverseas;
        // Later calls return at once, so the first context passed fixes every flag.
        if (!initialized) {
            initialized = true;
            romVersion = SdkVersion.getVersion();
            isOplusOs = RomInfo.isOplusOs();
            isCustomRom = RomInfo.isCustomRom(context);
            regionCode = RomInfo.getRegionCode();
            // The overseas property is read on every path and is ORed into the result whichever
            // branch runs.
            boolean isOverseas = isOverseasRegion();
            // Above version 18 only a region code other than CN counts. Otherwise either a system
            // feature check or a property equal to US counts, depending on whether the version is
            // above 9.
            if (romVersion > 18) {
                isRegionOverseas = !"CN".equalsIgnoreCase(AppRegionHelper.regionCode);
                isExportDevice = false;
            } else {
                if (romVersion > 9) {
                    isExportDevice = context.getPackageManager().hasSystemFeature(PlatformNames.getPackageTag()) || isOverseas;
                } else {
                    isExportDevice = "US".equalsIgnoreCase(SystemProperty.get(PlatformNames.getRegionPropertyKey(), "")) || isOverseas;
                }
                isRegionOverseas = false;
            }
            isGlobalRegion = isOverseas || isExportDevice || isRegionOverseas;
        }
    }

    private static boolean isOverseasRegion() {
        return "OverSeas".equalsIgnoreCase(SystemProperty.get("persist.sys.oem.region", ""));
    }
}
