/*
 * Exposes one static int, assigned when the class loads; the private constructor blocks instances.
 */
package com.ixlalor.store;

public final class R$plurals {
  public static int mtrl_badge_content_description;

  private R$plurals() {
  }

  static {
    mtrl_badge_content_description = 2131886086;
  }
}
