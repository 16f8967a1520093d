package com.dalreren.perftest;

/**
 * Always true. There is no runtime switch.
 */
public final class FeatureFlags {
  /** Whether media durations are left unread (the MediaStore of this platform gives them). */
  public static final boolean isDurationUnsupported = false;

  /**
   * Always returns {@code true}.
   */
  public static boolean isEnabled() {
    return true;
  }
}
