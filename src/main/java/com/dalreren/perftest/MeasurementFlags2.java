/*
 * Declares two boolean flags in a static initializer, both defaulting to true, on one factory
 * bound to the measurement package, with defaults and caching enabled. isReady returns the client
 * dev flag, and isConnected returns the service flag.
 */
package com.dalreren.perftest;

public final class MeasurementFlags2 implements MeasurementFlagsSource2 {
    public static final FlagValue clientDevFlag;
    public static final FlagValue serviceFlag;
    static {
        FlagFactory b = new FlagFactory(FlagUriHelper.forPackage("com.google.android.gms.measurement")).withDefaults().withCache();
        clientDevFlag = b.createBoolean("measurement.set_default_event_parameters_propagate_clear.client.dev", true);
        serviceFlag = b.createBoolean("measurement.set_default_event_parameters_propagate_clear.service", true);
    }

    @Override
    public final boolean isReady() {
        return (boolean) clientDevFlag.get();
    }

    @Override
    public final boolean isConnected() {
        return (boolean) serviceFlag.get();
    }
}
