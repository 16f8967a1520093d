/*
 * Holds one font resource ID, 0x7f090000, whose lower index is zero.
 */
package com.ixlalor.store.base.home.component;

public final class R$font {
  public static int one_plus_regular = 0x7f090000;

  private R$font() {}
}
