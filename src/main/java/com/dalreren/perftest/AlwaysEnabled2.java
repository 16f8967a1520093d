/*
 * Feature check whose isEnabled returns true on every call, holding no state.
 */
package com.dalreren.perftest;

public final class AlwaysEnabled2 {
  public static boolean isEnabled() {
    return true;
  }
}
