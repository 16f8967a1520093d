/*
 * Holds two drawable resource handles, named for the checkbox off and on states.
 */
package com.oplus.richtext.core;

public final class R$drawable {
  public static int checkbox_off = 2131231617;

  public static int checkbox_on = 2131231618;

  private R$drawable() {
  }
}
