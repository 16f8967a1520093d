package com.dalreren.perftest;

/**
 * Provides decoded names, some of which vary with a feature flag and the SDK level.
 */
public class PlatformNames {
    /**
     * Each name is decoded once at class load; the getters then return the same cached instance.
     */
    private static final String primaryName = StringDecoder.decode("kge&gxd}{&g{&Gxd}{J}adl");
    private static final String secondaryName = StringDecoder.decode("om|Gxd}{G[^MZ[AGF");
    private static final String legacyFlaggedName = StringDecoder.decode("zg&~mflgz&gxd}{&zmoagfeizc");
    private static final String modernSdkName = StringDecoder.decode("zg&gxd}{&xaxmdafm&zmoagf");
    private static final String alternateName = StringDecoder.decode("iflzgal&|mdmx`gfq&Gxd}{G[\\mdmx`gfqEifiomz");

    /**
     * Returns the primary name when the feature flag is set, otherwise its default.
     */
    public static String getPrimaryName() {
        if (FeatureFlags3.isEnabled()) {
            return primaryName;
        }
        // The fallback is decoded again on every call, not cached like the flagged name.
        return StringDecoder.decode("kge&kgdgz&g{&KgdgzJ}adl");
    }

    public static String getDefaultName() {
        return StringDecoder.decode("zg&gxxg&~mz{agf");
    }

    public static String getVariantName() {
        return StringDecoder.decode("gxxg&~mz{agf&mpx");
    }

    public static String getAuxiliaryName() {
        return StringDecoder.decode("kge&gfmxd}{&egjadmx`gfm");
    }

    /**
     * Returns the secondary name when the feature flag is set, otherwise its default.
     */
    public static String getAlternateName() {
        if (FeatureFlags3.isEnabled()) {
            return secondaryName;
        }
        return StringDecoder.decode("om|KgdgzG[^MZ[AGF");
    }

    public static String getFallbackName() {
        return StringDecoder.decode("zg&gxxg&in|mz{idm&zmoagf");
    }

    /**
     * Returns a name chosen by SDK level (24 and above) and then by the feature flag.
     */
    public static String getSdkAwareName() {
        // The SDK check comes first, so at level 24 and above the feature flag is never consulted.
        if (SdkVersion.getSdkInt() >= 24) {
            return modernSdkName;
        }
        if (FeatureFlags3.isEnabled()) {
            return legacyFlaggedName;
        }
        // Reached only below SDK 24 with the feature flag off.
        return StringDecoder.decode("zg&gxxg&zmoagfeizc");
    }

    /** The system feature that marks an export device: the variant name. */
    public static String getPackageTag() {
        return getVariantName();
    }

    /** The property that holds the device's sales region: the fallback name. */
    public static String getRegionPropertyKey() {
        return getFallbackName();
    }
}
