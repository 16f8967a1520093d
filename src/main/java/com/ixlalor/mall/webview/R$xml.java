/*
 * Holds a single non-final static int identifier in a class that cannot be instantiated.
 */
package com.ixlalor.mall.webview;

public final class R$xml {
  public static int provider_paths = 2132279309;
  
  private R$xml() {}
}
