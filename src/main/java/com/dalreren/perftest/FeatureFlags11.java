/*
 * A feature check that is hard-coded to report enabled every time.
 */
package com.dalreren.perftest;

public final class FeatureFlags11 {
  public static boolean isEnabled() {
    return true;
  }
}
