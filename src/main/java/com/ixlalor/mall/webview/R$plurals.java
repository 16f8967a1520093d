/*
 * Holds one non-final static int identifier in a class that cannot be instantiated.
 */
package com.ixlalor.mall.webview;

public final class R$plurals {
  public static int mtrl_badge_content_description = 2131886086;
  
  private R$plurals() {}
}
