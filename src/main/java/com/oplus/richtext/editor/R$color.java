/*
 * Holds public static color resource handles for the rich text editor's toolbar, menu and link
 * text, with one non-final int per name.
 */
package com.oplus.richtext.editor;

public final class R$color {
  public static int article_navigation_menu_color = 2131099923;

  /**
   * These fields are static but not final, so they cannot serve as switch case labels and must be
   * compared with == instead.
   */
  public static int color_percent_10_black = 2131100476;

  public static int link_text_color = 2131102043;

  public static int note_menu_normal_color = 2131102886;

  public static int note_menu_normal_disable_color = 2131102887;

  public static int rich_toolbar_background = 2131102948;

  public static int rich_toolbar_disable_color = 2131102949;

  /**
   * Item backgrounds declare an actived color plus two pressed colors. No plain normal, unpressed
   * item background is declared in this class.
   */
  public static int rich_toolbar_item_bg_actived_color = 2131102950;

  public static int rich_toolbar_item_bg_actived_color_press = 2131102951;

  public static int rich_toolbar_item_bg_normal_color_press = 2131102953;

  public static int rich_toolbar_item_color = 2131102954;

  /**
   * Mark backgrounds come in activation, disable and normal forms, plus a separate point normal
   * color.
   */
  public static int rich_toolbar_mark_bg_activation_color = 2131102955;

  public static int rich_toolbar_mark_bg_disable_color = 2131102956;

  public static int rich_toolbar_mark_bg_normal_color = 2131102957;

  public static int rich_toolbar_mark_point_bg_normal_color = 2131102958;

  public static int rich_toolbar_outline_spot_shadow = 2131102959;

  public static int rich_toolbar_text_color = 2131102960;

  public static int toolbar_font_color = 2131103060;

  public static int toolbar_mark_normal_color = 2131103061;

  public static int toolbar_menu_bg_color = 2131103062;

  /**
   * Because the constructor is private, no instance can be made outside the class, so fields are
   * reached statically.
   */
  private R$color() {
  }
}
