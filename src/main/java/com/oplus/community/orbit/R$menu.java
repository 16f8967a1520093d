/*
 * Holds one int identifier, for the bottom navigation menu.
 */
package com.oplus.community.orbit;

public final class R$menu {
  private R$menu() {
  }

  public static int menu_bottom_nav = 2131689474;
}
