/*
 * Exposes one boolean flag through a single shared instance; its values come from a
 * ConfigFlagValuesImpl wrapped by Suppliers.b.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

/**
 * Access to a boolean configuration flag.
 */
public final class ConfigFlags implements ConfigSupplier {

  private static final ConfigFlags INSTANCE = new ConfigFlags();

  @SideEffectFree
  public static boolean isEnabled() {
    // Reads through the shared instance on every call.
    return INSTANCE.get().isEnabled();
  }

  private final ConfigSupplier supplier =
      Suppliers.b(new ConfigFlagValuesImpl());

  @Override
  public final ConfigFlagValues get() {
    return (ConfigFlagValues) supplier.get();
  }
}
