/*
 * Creates three flags on a cached factory with defaults, bound to the measurement package, and
 * keeps only the deep-link referrer campaign flag, which defaults to false.
 * isLastDeepLinkReferrerCampaignEnabled returns that flag's current value.
 */
package com.dalreren.perftest;

public final class SdkCollectionFlags implements SdkCollectionFlagsSource {
    public static final FlagValue lastDeepLinkCampaignFlag;
    static {
        FlagFactory b = new FlagFactory(FlagUriHelper.forPackage("com.google.android.gms.measurement")).withDefaults().withCache();
        b.createBoolean("measurement.sdk.collection.enable_extend_user_property_size", true);
        lastDeepLinkCampaignFlag = b.createBoolean("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        b.createLong("measurement.id.sdk.collection.last_deep_link_referrer2", 0L);
    }

    @Override
    public final boolean isLastDeepLinkReferrerCampaignEnabled() {
        return (boolean) lastDeepLinkCampaignFlag.get();
    }
}
