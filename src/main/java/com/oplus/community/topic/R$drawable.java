/*
 * Integer resource ids for three drawables, read from non-final static fields at run time.
 */
package com.oplus.community.topic;

public final class R$drawable {
  public static int ic_delete_history = 2131232154;

  public static int topic_cover_alt_src = 2131232717;

  public static int topic_cover_mask = 2131232718;

  private R$drawable() {
  }
}
