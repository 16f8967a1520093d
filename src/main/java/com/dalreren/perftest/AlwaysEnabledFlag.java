/*
 * Static check that reports enabled on every call by returning true.
 */
package com.dalreren.perftest;

public final class AlwaysEnabledFlag {
  public static boolean isEnabled() {
    return true;
  }
}
