/*
 * Publishes a single static int set by the static initializer; the class cannot be instantiated.
 */
package com.ixlalor.store;

public final class R$xml {
  public static int provider_paths;

  private R$xml() {
  }

  static {
    provider_paths = 2132279309;
  }
}
