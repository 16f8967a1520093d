/*
 * Drawable resource ids held in public static non-final int fields, so code reads them at run
 * time.
 */
package com.oplus.community.social;

public final class R$drawable {
  public static int conversation_background_selector = 2131231672;

  public static int ic_message_warning = 2131232249;

  public static int shape_chat_image_mask_mine = 2131232596;

  public static int shape_chat_image_mask_other = 2131232597;

  private R$drawable() {
  }
}
