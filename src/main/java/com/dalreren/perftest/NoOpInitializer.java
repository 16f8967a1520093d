/*
 * Provides an init hook whose body does nothing when called.
 */
package com.dalreren.perftest;

public final class NoOpInitializer {
  public static void init() {
    // no-op.
  }
}
