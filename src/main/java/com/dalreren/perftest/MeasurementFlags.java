/*
 * Builds flags for the measurement package from a factory that has defaults and overrides applied.
 * Only the stop_lgclid flag, which defaults to false, is kept; isStopLgclidEnabled reads its
 * value.
 */
package com.dalreren.perftest;

public final class MeasurementFlags implements MeasurementFlagsSource {
    public static final Flag stopLgclidFlag;

    static {
        FlagFactory factory = new FlagFactory(PhenotypeUris.forPackage("com.google.android.gms.measurement")).withDefaults().withOverrides();
        factory.createFlag("measurement.gbraid_campaign.gbraid.client", true);
        stopLgclidFlag = factory.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
    }

    @Override
    public final boolean isStopLgclidEnabled() {
        return ((Boolean)MeasurementFlags.stopLgclidFlag.getValue()).booleanValue();
    }
}
