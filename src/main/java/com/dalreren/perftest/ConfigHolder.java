/*
 * Holds one eagerly created INSTANCE whose get casts the value of a supplier built around
 * DefaultConfigSupplier to FeatureConfig, and the static isEnabled reads the flag from that
 * config.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ConfigHolder implements ConfigSupplier {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private final ConfigSupplier supplier = Suppliers.b(new DefaultConfigSupplier());

    @SideEffectFree
    public static boolean isEnabled(){
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FeatureConfig get() {
        return (FeatureConfig) supplier.get();
    }
}
