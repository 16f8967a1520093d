/*
 * Layout resource ids for the social package, stored as public static non-final ints. Eighteen of
 * these names match layouts that the social DataBinderMapperImpl puts in bindingIds.
 * layout_item_chat_blocked, layout_open_notification_tips and layout_snackbar_open_notification
 * have no entry there, so that mapper returns null for them.
 */
package com.oplus.community.social;

public final class R$layout {
  public static int activity_chat = 2131558435;

  public static int activity_community_message = 2131558439;

  public static int fragment_chat = 2131558778;

  public static int fragment_community_message = 2131558794;

  public static int fragment_message = 2131558809;

  public static int fragment_nav_host_social = 2131558813;

  public static int fragment_social = 2131558831;

  public static int fragment_system_message = 2131558833;

  /**
   * Sits among the chat item layouts, but the mapper's tag table has no
   * "layout/layout_item_chat_blocked_0" key, so getLayoutId returns 0 for it.
   */
  public static int layout_item_chat_blocked = 2131558979;

  public static int layout_item_chat_img_mine = 2131558980;

  public static int layout_item_chat_img_other = 2131558981;

  public static int layout_item_chat_normal_mine = 2131558982;

  public static int layout_item_chat_normal_other = 2131558983;

  public static int layout_item_conversation = 2131558985;

  public static int layout_item_empty = 2131558986;

  public static int layout_item_follew_message_content = 2131558987;

  public static int layout_item_header = 2131558988;

  public static int layout_item_message_content = 2131558989;

  public static int layout_item_system_message = 2131558990;

  public static int layout_open_notification_tips = 2131559009;

  public static int layout_snackbar_open_notification = 2131559023;

  private R$layout() {
  }
}
