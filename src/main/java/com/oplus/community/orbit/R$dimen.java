/*
 * Holds one int identifier, for the splash screen icon size.
 */
package com.oplus.community.orbit;

public final class R$dimen {
  private R$dimen() {
  }

  public static int splashscreen_icon_size_no_background = 2131169249;
}
