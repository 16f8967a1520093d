/*
 * Holds int identifiers for the activity_main and fragment_main layouts.
 */
package com.oplus.community.orbit;

public final class R$layout {
  private R$layout() {
  }

  public static int activity_main = 2131558447;

  public static int fragment_main = 2131558805;
}
