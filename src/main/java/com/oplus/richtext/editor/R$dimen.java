/*
 * Holds public static dimension resource handles for the editor's toolbar, nav tab heights, image
 * zoom limits and margins, with one non-final int per name.
 */
package com.oplus.richtext.editor;

public final class R$dimen {
  public static int common_margin = 2131165461;

  /**
   * The number in each dp_ name is not the field's value. The field holds a resource handle that
   * must be resolved to get a size.
   */
  public static int dp_10 = 2131166935;

  public static int dp_12 = 2131166957;

  public static int dp_20 = 2131167047;

  public static int dp_24 = 2131167091;

  public static int dp_32 = 2131167180;

  public static int dp_40 = 2131167269;

  /**
   * Separate heights exist for the keyboard shown and hidden, so code choosing between them must
   * know the keyboard state.
   */
  public static int note_view_nav_tab_height_hide_keyboard = 2131169117;

  public static int note_view_nav_tab_height_show_keyboard = 2131169118;

  /**
   * The rich_edit_image_ entries cover drag zoom size, minimum, middle and limit sizes, and the
   * bottom margin for images.
   */
  public static int rich_edit_image_drag_zoom_height = 2131169217;

  public static int rich_edit_image_drag_zoom_width = 2131169218;

  public static int rich_edit_image_margin_bottom = 2131169219;

  public static int rich_edit_image_zoom_limit_height = 2131169220;

  public static int rich_edit_image_zoom_middle_width = 2131169221;

  public static int rich_edit_image_zoom_min_width = 2131169222;

  public static int rich_edit_image_zoom_second_limit_height = 2131169223;

  public static int rich_editor_max_height = 2131169224;

  public static int rich_toolbar_nav_height = 2131169225;

  public static int rich_toolbar_panel_height = 2131169226;

  public static int toolbar_item_bg_corner_radius = 2131169404;

  /**
   * The _raw3 and _raw2 variants are separate handles from their base names and do not share a
   * value with them.
   */
  public static int toolbar_item_bg_corner_radius_raw3 = 2131169405;

  public static int toolbar_item_gap = 2131169406;

  public static int toolbar_item_height = 2131169407;

  public static int toolbar_item_height_raw2 = 2131169408;

  public static int toolbar_item_small_gap = 2131169409;

  public static int toolbar_menu_bg_radius = 2131169411;

  public static int toolbar_padding_left = 2131169431;

  /**
   * The private constructor blocks instantiation, so these handles are only read statically.
   */
  private R$dimen() {
  }
}
