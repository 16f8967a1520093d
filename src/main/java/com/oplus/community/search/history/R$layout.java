/*
 * Two layout ids; the search history mapper registers neither, since its bindingIds table is
 * empty.
 */
package com.oplus.community.search.history;

public final class R$layout {
  public static int layout_history_chip = 2131558970;

  public static int layout_history_chip_with_close = 2131558971;

  private R$layout() {
  }
}
