package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FeatureFlagsHolder2 implements ConfigSupplier {
    /**
     * A single shared instance is created when the class loads.
     */
    private static final FeatureFlagsHolder2 INSTANCE = new FeatureFlagsHolder2();

    private final ConfigSupplier mSupplier = Suppliers.b(new FeatureFlagSupplier());

    /** Reads the flag from the shared feature flag set. */
    @SideEffectFree
    public static boolean isEnabled() {
        // Every call goes through the shared INSTANCE. The cast in get fails if the supplier
        // yields anything other than a FeatureFlagSet.
        return INSTANCE.get().isEnabled();
    }

    /** Gets the feature flags. */
    @Override
    public final FeatureFlagSet get() {
        return (FeatureFlagSet) mSupplier.get();
    }
}
