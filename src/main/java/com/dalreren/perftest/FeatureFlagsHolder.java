package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

/**
 * Holds a shared supplier of the feature flags.
 *
 */
public final class FeatureFlagsHolder implements ConfigSupplier {
    private static final FeatureFlagsHolder instance = new FeatureFlagsHolder();
    /**
     * The supplier wraps one DefaultFeatureFlags instance, so every caller shares the same flags
     * object.
     */
    private final ConfigSupplier supplier = Suppliers.b(new DefaultFeatureFlags());

    /**
     * Returns whether the flag reported by the shared instance is enabled.
     *
     * @return true if enabled, false if not.
     */
    @SideEffectFree
    public static boolean isEnabled() {
        // The flags go through the shared static instance, so whatever FeatureFlagsHolder object
        // is used, the answer is the same.
        return instance.get().isEnabled();
    }

    @Override
    public final FeatureFlags get() {
        // The cast assumes the wrapped supplier only returns FeatureFlags.
        return (FeatureFlags) supplier.get();
    }
}
