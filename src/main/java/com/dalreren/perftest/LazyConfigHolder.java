/*
 * Keeps one shared holder that wraps a MeasurementFlags through Suppliers.b; isEnabled reads
 * isStopLgclidEnabled through that holder's get.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class LazyConfigHolder implements ConfigSupplier {

    private static final LazyConfigHolder instance = new LazyConfigHolder();
    private final ConfigSupplier supplier;

    @SideEffectFree
    public static boolean isEnabled() {
        return instance.get().isStopLgclidEnabled();
    }

    public LazyConfigHolder() {
        this.supplier = Suppliers.b(new MeasurementFlags());
    }

    @Override
    public final MeasurementFlagsSource get() {
        // The cast throws ClassCastException if the wrapped supplier yields anything other than a
        // MeasurementFlagsSource.
        return (MeasurementFlagsSource) this.supplier.get();
    }
}
