/*
 * Exposes flag values through static getters backed by one shared instance, whose supplier field
 * wraps a DefaultFlagValuesSupplier through Suppliers.b. Each getter calls get() on that instance,
 * which casts the supplier's result to FlagValues and reads a single value from it. The getters
 * therefore share one supplier and make no change to state of their own.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FlagsFactory implements ConfigSupplier {

  private static final FlagsFactory INSTANCE = new FlagsFactory();

  private final ConfigSupplier supplier =
      Suppliers.b(
          new DefaultFlagValuesSupplier());

  @SideEffectFree
  public static boolean getBooleanFlag() {
    return INSTANCE.get().booleanFlag();
  }

  @SideEffectFree
  public static long getLongFlag() {
    return INSTANCE.get().longFlag();
  }

  @SideEffectFree
  public static double getDoubleFlag() {
    return INSTANCE.get().doubleFlag();
  }

  @SideEffectFree
  public static long getSecondLongFlag() {
    return INSTANCE.get().secondLongFlag();
  }

  @SideEffectFree
  public static long getThirdLongFlag() {
    return INSTANCE.get().thirdLongFlag();
  }

  @SideEffectFree
  public static String getStringFlag() {
    return INSTANCE.get().stringFlag();
  }

  @Override
  public final FlagValues get() {
    return (FlagValues) supplier.get();
  }
}
