package com.dalreren.perftest;

public class DevicePropertyKeys {
    public static String getPersistRegion(boolean isRelease) {
        return isRelease ? "persist.sys.oplus.region" : ObfuscatedStringLookup.decode("xmz{a{|&{q{&gxxg&zmoagf");
    }

    public static String getAftersaleRegion(boolean isRelease) {
        return isRelease ? "ro.vendor.oplus.aftersale.region" : ObfuscatedStringLookup.decode("zg&gxxg&in|mz{idm&zmoagf");
    }

    public static String getMarketName(boolean isRelease) {
        return isRelease ? "ro.vendor.oplus.market.name" : ObfuscatedStringLookup.decode("zg&gxxg&eizcm|&fiem");
    }

    public static String getPipelineRegion() {
        return "ro.oplus.pipeline.region";
    }

    /**
     * Here the release value is a fully qualified class name, and in getOsVersion it is a method
     * name, not a property key.
     */
    public static String getBuildClass(boolean isRelease) {
        return isRelease ? "com.oplus.os.OplusBuild" : ObfuscatedStringLookup.decode("kge&kgdgz&g{&KgdgzJ}adl");
    }

    public static String getOsVersion(boolean isRelease) {
        return isRelease ? "getOplusOSVERSION" : ObfuscatedStringLookup.decode("om|KgdgzG[^MZ[AGF");
    }

    public static String getRegionMark(boolean isRelease) {
        return isRelease ? "ro.vendor.oplus.regionmark" : ObfuscatedStringLookup.decode("zg&gxxg&zmoagfeizc");
    }

    public static String getRomVersion(boolean isRelease) {
        return isRelease ? "ro.build.version.oplusrom" : ObfuscatedStringLookup.decode("zg&j}adl&~mz{agf&gxxgzge");
    }
}
