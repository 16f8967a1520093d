/*
 * Holds public static drawable resource handles for the rich text editor's toolbar, menus and font
 * color controls. Most names form families made of a base name with state suffixes such as normal,
 * disable, actived, selected or press, often alongside a selector name. Suffix spellings differ
 * between families, so each handle must be looked up by its exact name.
 */
package com.oplus.richtext.editor;

public final class R$drawable {
  /**
   * The article_ selector names are the base for the ic_article_ state drawables declared further
   * down.
   */
  public static int article_add_user_selector = 2131231525;

  public static int article_font_bold_selector = 2131231526;

  public static int article_font_color_selector = 2131231527;

  public static int article_font_italic_selector = 2131231528;

  public static int article_insert_hidden_content_selector = 2131231529;

  public static int article_insert_image_selector = 2131231530;

  public static int article_take_photo_selector = 2131231531;

  /**
   * Each color_menu_ic_ family pairs a normal and a normal_disable drawable with a selector name.
   */
  public static int color_menu_ic_open_richtext_focus = 2131231621;

  public static int color_menu_ic_photo_normal = 2131231622;

  public static int color_menu_ic_photo_normal_disable = 2131231623;

  public static int color_menu_ic_photo_selector = 2131231624;

  public static int color_menu_ic_redo_normal = 2131231625;

  public static int color_menu_ic_redo_normal_disable = 2131231626;

  public static int color_menu_ic_redo_selector = 2131231627;

  /**
   * The richtext icon has four names (base, actived, disable and normal), one more state than the
   * other menu icons.
   */
  public static int color_menu_ic_richtext = 2131231628;

  public static int color_menu_ic_richtext_actived = 2131231629;

  public static int color_menu_ic_richtext_disable = 2131231630;

  public static int color_menu_ic_richtext_normal = 2131231631;

  public static int color_menu_ic_scan_normal = 2131231632;

  public static int color_menu_ic_scan_normal_disable = 2131231633;

  public static int color_menu_ic_scan_selector = 2131231634;

  /**
   * The split icon has only a normal drawable, with no disable or selector counterpart in this
   * class.
   */
  public static int color_menu_ic_split_normal = 2131231635;

  public static int color_menu_ic_undo_normal = 2131231636;

  public static int color_menu_ic_undo_normal_disable = 2131231637;

  public static int color_menu_ic_undo_selector = 2131231638;

  public static int color_menu_ic_voice_normal = 2131231639;

  public static int color_menu_ic_voice_normal_disable = 2131231640;

  public static int color_menu_ic_voice_selector = 2131231641;

  /**
   * The to_do entry carries a tab segment in its name, unlike the other color_menu_ic_ families.
   */
  public static int color_menu_tab_ic_to_do_normal = 2131231642;

  public static int color_menu_tab_ic_to_do_normal_disable = 2131231643;

  public static int color_menu_tab_ic_to_do_selector = 2131231644;

  public static int color_toolbar_menu_bg = 2131231645;

  /**
   * The ic_article_ families mostly use disable, normal and selected suffixes. The add_user entry
   * has only selected.
   */
  public static int ic_article_add_user_selected = 2131232066;

  public static int ic_article_font_bold_disable = 2131232067;

  public static int ic_article_font_bold_normal = 2131232068;

  public static int ic_article_font_bold_selected = 2131232069;

  public static int ic_article_font_italic_disable = 2131232070;

  public static int ic_article_font_italic_normal = 2131232071;

  public static int ic_article_font_italic_selected = 2131232072;

  public static int ic_article_font_size_disable = 2131232073;

  public static int ic_article_font_size_normal = 2131232074;

  public static int ic_article_font_size_selected = 2131232075;

  /**
   * Hidden content has an insert drawable and an undo drawable, with no state suffixes on either.
   */
  public static int ic_article_insert_hidden_content = 2131232076;

  public static int ic_article_insert_undo_hidden_content = 2131232080;

  public static int ic_article_take_photo_disable = 2131232081;

  public static int ic_article_take_photo_normal = 2131232082;

  public static int ic_article_tool_panel_disable = 2131232083;

  public static int ic_article_tool_panel_normal = 2131232084;

  public static int ic_article_tool_panel_selected = 2131232085;

  public static int ic_insert_media = 2131232188;

  /**
   * The rich text tool font family has normal, selected and selector names but no disable state.
   */
  public static int ic_rich_text_tool_font_normal = 2131232301;

  public static int ic_rich_text_tool_font_selected = 2131232302;

  public static int ic_rich_text_tool_font_selector = 2131232303;

  /**
   * There are six font color selectors, numbered 1 to 6. Each number has a matching normal shape
   * and press shape below.
   */
  public static int selector_article_bg_font_color1 = 2131232533;

  public static int selector_article_bg_font_color2 = 2131232534;

  public static int selector_article_bg_font_color3 = 2131232535;

  public static int selector_article_bg_font_color4 = 2131232536;

  public static int selector_article_bg_font_color5 = 2131232537;

  public static int selector_article_bg_font_color6 = 2131232538;

  public static int selector_toolbar_button_background = 2131232557;

  /**
   * Normal-state shapes for font colors 1 to 6. The numbers line up with the selectors above.
   */
  public static int shape_article_bg_font_color_normal1 = 2131232562;

  public static int shape_article_bg_font_color_normal2 = 2131232563;

  public static int shape_article_bg_font_color_normal3 = 2131232564;

  public static int shape_article_bg_font_color_normal4 = 2131232565;

  public static int shape_article_bg_font_color_normal5 = 2131232566;

  public static int shape_article_bg_font_color_normal6 = 2131232567;

  /**
   * Pressed-state shapes for font colors 1 to 6. The numbers line up with the normal shapes.
   */
  public static int shape_article_bg_font_color_press1 = 2131232568;

  public static int shape_article_bg_font_color_press2 = 2131232569;

  public static int shape_article_bg_font_color_press3 = 2131232570;

  public static int shape_article_bg_font_color_press4 = 2131232571;

  public static int shape_article_bg_font_color_press5 = 2131232572;

  public static int shape_article_bg_font_color_press6 = 2131232573;

  /**
   * The 4_corners background comes in base, actived, actived_press, normal and normal_press forms.
   * The corner, left corner and right corner families below follow the same pattern.
   */
  public static int toolbar_4_corners_bg = 2131232647;

  public static int toolbar_4_corners_bg_actived = 2131232648;

  public static int toolbar_4_corners_bg_actived_press = 2131232649;

  public static int toolbar_4_corners_bg_normal = 2131232650;

  public static int toolbar_4_corners_bg_normal_press = 2131232651;

  /**
   * Each align family has a base name plus actived, disable and normal drawables.
   */
  public static int toolbar_align_center = 2131232652;

  public static int toolbar_align_center_actived = 2131232653;

  public static int toolbar_align_center_disable = 2131232654;

  public static int toolbar_align_center_normal = 2131232655;

  public static int toolbar_align_left = 2131232656;

  public static int toolbar_align_left_actived = 2131232657;

  public static int toolbar_align_left_disable = 2131232658;

  public static int toolbar_align_left_normal = 2131232659;

  public static int toolbar_align_right = 2131232660;

  /**
   * This name uses the activated spelling where the other toolbar families use actived.
   */
  public static int toolbar_align_right_activated = 2131232661;

  public static int toolbar_align_right_disable = 2131232662;

  public static int toolbar_align_right_normal = 2131232663;

  /**
   * Bold, italic, strike through and underline share the base, actived, disable and normal suffix
   * set.
   */
  public static int toolbar_bold = 2131232664;

  public static int toolbar_bold_actived = 2131232665;

  public static int toolbar_bold_disable = 2131232666;

  public static int toolbar_bold_normal = 2131232667;

  public static int toolbar_corner_bg = 2131232668;

  public static int toolbar_corner_bg_actived = 2131232669;

  public static int toolbar_corner_bg_actived_press = 2131232670;

  public static int toolbar_corner_bg_normal = 2131232671;

  public static int toolbar_corner_bg_normal_press = 2131232672;

  /**
   * The special corner background has only a base name and a special_press name, outside the
   * normal and actived pattern.
   */
  public static int toolbar_corner_bg_special_press = 2131232673;

  public static int toolbar_corner_special_bg = 2131232674;

  /**
   * The base name is toolbar_digit, while its state names use the toolbar_digital_ prefix.
   */
  public static int toolbar_digit = 2131232675;

  public static int toolbar_digital_actived = 2131232676;

  public static int toolbar_digital_disable = 2131232677;

  public static int toolbar_digital_normal = 2131232678;

  /**
   * The divider has a single drawable with no state variants.
   */
  public static int toolbar_divider = 2131232679;

  public static int toolbar_italic = 2131232680;

  public static int toolbar_italic_actived = 2131232681;

  public static int toolbar_italic_disable = 2131232682;

  public static int toolbar_italic_normal = 2131232683;

  public static int toolbar_left_corner_bg = 2131232684;

  public static int toolbar_left_corner_bg_actived = 2131232685;

  public static int toolbar_left_corner_bg_actived_press = 2131232686;

  public static int toolbar_left_corner_bg_normal = 2131232687;

  public static int toolbar_left_corner_bg_normal_press = 2131232688;

  /**
   * Mark and point follow the base, actived, disable and normal set used by the text style
   * families.
   */
  public static int toolbar_mark = 2131232689;

  public static int toolbar_mark_actived = 2131232690;

  public static int toolbar_mark_disable = 2131232691;

  public static int toolbar_mark_normal = 2131232692;

  public static int toolbar_no_corner_bg = 2131232693;

  public static int toolbar_no_corner_bg_actived = 2131232694;

  /**
   * The no_corner family uses a _true suffix on its actived and normal variants instead of _press.
   */
  public static int toolbar_no_corner_bg_actived_true = 2131232695;

  public static int toolbar_no_corner_bg_normal = 2131232696;

  public static int toolbar_no_corner_bg_normal_true = 2131232697;

  public static int toolbar_point = 2131232698;

  public static int toolbar_point_actived = 2131232699;

  public static int toolbar_point_disable = 2131232700;

  public static int toolbar_point_normal = 2131232701;

  /**
   * The right corner background mirrors the left corner family's five names.
   */
  public static int toolbar_right_corner_bg = 2131232702;

  public static int toolbar_right_corner_bg_actived = 2131232703;

  public static int toolbar_right_corner_bg_actived_press = 2131232704;

  public static int toolbar_right_corner_bg_normal = 2131232705;

  public static int toolbar_right_corner_bg_normal_press = 2131232706;

  public static int toolbar_strike_through = 2131232707;

  public static int toolbar_strike_through_actived = 2131232708;

  public static int toolbar_strike_through_disable = 2131232709;

  public static int toolbar_strike_through_normal = 2131232710;

  public static int toolbar_underline = 2131232711;

  public static int toolbar_underline_actived = 2131232712;

  public static int toolbar_underline_disable = 2131232713;

  public static int toolbar_underline_normal = 2131232714;

  /**
   * The private constructor blocks instantiation, so the fields are only reached statically.
   */
  private R$drawable() {
  }
}
