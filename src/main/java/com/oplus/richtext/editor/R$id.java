/*
 * Holds public static view id handles for the editor toolbar's buttons, panels and icons, with one
 * non-final int per name.
 */
package com.oplus.richtext.editor;

public final class R$id {
  public static int article_rich_navigation_tool_bar = 2131361946;

  public static int article_rich_navigation_tool_layout = 2131361947;

  /**
   * Paragraph buttons cover left, center and right alignment plus bullet and number list ids.
   */
  public static int btn_align_bullet = 2131362036;

  public static int btn_align_center = 2131362037;

  public static int btn_align_left = 2131362038;

  public static int btn_align_number = 2131362039;

  public static int btn_align_right = 2131362040;

  public static int btn_bold = 2131362042;

  /**
   * Six color button ids, the same count as the font color selectors in R$drawable.
   */
  public static int btn_color_1 = 2131362044;

  public static int btn_color_2 = 2131362045;

  public static int btn_color_3 = 2131362046;

  public static int btn_color_4 = 2131362047;

  public static int btn_color_5 = 2131362048;

  public static int btn_color_6 = 2131362049;

  public static int btn_divider = 2131362055;

  /**
   * Four font size button ids. R$string declares five size labels, including super_large.
   */
  public static int btn_font_default = 2131362059;

  public static int btn_font_large = 2131362060;

  public static int btn_font_medium = 2131362061;

  public static int btn_font_small = 2131362062;

  public static int btn_italic = 2131362066;

  public static int btn_strike_through = 2131362078;

  public static int btn_under_line = 2131362080;

  /**
   * The _layout ids name the grouping containers for font color, size, style and the paragraph
   * panels.
   */
  public static int font_color_layout = 2131362603;

  public static int font_size_layout = 2131362604;

  public static int font_style_layout = 2131362605;

  /**
   * The iv_ ids cover the edit font, link, media, sticker, user and more icons.
   */
  public static int iv_edit_font = 2131362785;

  public static int iv_insert_link = 2131362793;

  public static int iv_insert_media = 2131362794;

  public static int iv_insert_sticker = 2131362795;

  public static int iv_insert_user = 2131362796;

  public static int iv_more = 2131362802;

  public static int layout_topic_selector = 2131362871;

  public static int paragraph_list_style_layout = 2131363225;

  public static int paragraph_style_layout = 2131363226;

  public static int richToolBar = 2131363370;

  public static int row2_layout = 2131363391;

  public static int rv_feature = 2131363401;

  public static int stickerPanelView = 2131363573;

  /**
   * The private constructor blocks instantiation.
   */
  private R$id() {
  }
}
