/*
 * Holds the single font resource ID, 0x7f090000, which is passed to font lookups.
 */
package com.ixlalor.mall.store;

public final class R$font {
  public static int one_plus_regular = 0x7f090000;

  private R$font() {}
}
