/*
 * Holds one int identifier, for the splash screen background color.
 */
package com.oplus.community.orbit;

public final class R$color {
  private R$color() {
  }

  public static int splash_screen_background = 2131103004;
}
