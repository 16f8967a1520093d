package com.dalreren.perftest;

/** Holds a single enabled flag. */
@Deprecated
public class FeatureFlags10 {

  /**
   * No code in this class assigns it, so it starts as false.
   */
  private static boolean enabled;

  public static boolean isEnabled() {
    return enabled;
  }
}
