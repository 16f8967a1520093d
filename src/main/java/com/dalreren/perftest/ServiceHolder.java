/*
 * Exposes a single shared instance that supplies FlagConfig objects from a supplier built around a
 * FlagConfigFactory; isEnabled reads the flag from that instance's config on each call.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ServiceHolder implements ConfigSupplier {
    private static final ServiceHolder instance = new ServiceHolder();
    private final ConfigSupplier supplier = Suppliers.b(new FlagConfigFactory());

    @SideEffectFree
    public static boolean isEnabled() {
        return instance.get().isEnabled();
    }

    @Override
    public final FlagConfig get() {
        return (FlagConfig) this.supplier.get();
    }
}
