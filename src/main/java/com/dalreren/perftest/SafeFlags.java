/*
 * Exposes four static feature-flag queries backed by one shared instance, whose supplier wraps a
 * FeatureFlagsSupplier through Suppliers.b. Each query calls get, which casts the supplier's
 * result to FeatureFlags4 and throws ClassCastException if it is any other type.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class SafeFlags implements ConfigSupplier {
  private static final SafeFlags INSTANCE = new SafeFlags();

  private final ConfigSupplier supplier = Suppliers.b(new FeatureFlagsSupplier());

  @SideEffectFree
  public static boolean isFlagOne() {
    INSTANCE.get().isEnabled();
    return true;
  }

  @SideEffectFree
  public static boolean isFlagTwo() {
    return INSTANCE.get().isSupported();
  }

  @SideEffectFree
  public static boolean isFlagThree() {
    return INSTANCE.get().isVisible();
  }

  @SideEffectFree
  public static boolean isFlagFour() {
    return INSTANCE.get().isRequired();
  }

  @Override
  public final FeatureFlags4 get() {
    return (FeatureFlags4) supplier.get();
  }
}
