/*
 * Menu resource ids as public static non-final ints, read at run time.
 */
package com.oplus.community.social;

public final class R$menu {
  public static int menu_chat = 2131689476;

  public static int menu_delete = 2131689481;

  private R$menu() {
  }
}
