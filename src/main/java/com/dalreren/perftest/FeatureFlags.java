package com.dalreren.perftest;

/**
 * Always true. There is no runtime switch.
 */
public final class FeatureFlags {
  /**
   * Always returns {@code true}.
   */
  public static boolean isEnabled() {
    return true;
  }
}
