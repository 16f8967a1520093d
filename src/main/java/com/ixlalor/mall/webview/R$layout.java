/*
 * Holds one public static int per layout name, grouped by name prefix and listed in name order,
 * with values that rise along that order. Code elsewhere reads these fields as numeric layout
 * identifiers. The class does nothing beyond setting the values when it is first initialized.
 * Because the fields are not final, they are not compile-time constants, so callers read them at
 * run time instead of having them inlined.
 */
package com.ixlalor.mall.webview;

/**
 * Final, with a private constructor, so it only holds static values and can be neither subclassed
 * nor instantiated.
 */
public final class R$layout {
  /**
   * The first group steps by exactly one per entry, from 2131558400 here to 2131558427 at the
   * tooltip entry, following alphabetical order.
   */
  public static int abc_action_bar_title_item = 2131558400;
  
  public static int abc_action_bar_up_container = 2131558401;
  
  public static int abc_action_menu_item_layout = 2131558402;
  
  public static int abc_action_menu_layout = 2131558403;
  
  public static int abc_action_mode_bar = 2131558404;
  
  public static int abc_action_mode_close_item_material = 2131558405;
  
  public static int abc_activity_chooser_view = 2131558406;
  
  public static int abc_activity_chooser_view_list_item = 2131558407;
  
  public static int abc_alert_dialog_button_bar_material = 2131558408;
  
  public static int abc_alert_dialog_material = 2131558409;
  
  public static int abc_alert_dialog_title_material = 2131558410;
  
  public static int abc_cascading_menu_item_layout = 2131558411;
  
  public static int abc_dialog_title_material = 2131558412;
  
  public static int abc_expanded_menu_layout = 2131558413;
  
  public static int abc_list_menu_item_checkbox = 2131558414;
  
  public static int abc_list_menu_item_icon = 2131558415;
  
  public static int abc_list_menu_item_layout = 2131558416;
  
  public static int abc_list_menu_item_radio = 2131558417;
  
  public static int abc_popup_menu_header_item_layout = 2131558418;
  
  public static int abc_popup_menu_item_layout = 2131558419;
  
  public static int abc_screen_content_include = 2131558420;
  
  public static int abc_screen_simple = 2131558421;
  
  public static int abc_screen_simple_overlay_action_mode = 2131558422;
  
  public static int abc_screen_toolbar = 2131558423;
  
  public static int abc_search_dropdown_item_icons_2line = 2131558424;
  
  public static int abc_search_view = 2131558425;
  
  public static int abc_select_dialog_material = 2131558426;
  
  public static int abc_tooltip = 2131558427;
  
  /**
   * The run breaks here: 2131558462 is 35 above the previous 2131558427, so identifiers are unique
   * but not contiguous across prefixes.
   */
  public static int activity_web_layout = 2131558462;
  
  public static int base_activity_layout = 2131558512;
  
  public static int brvah_quick_view_load_more = 2131558516;
  
  /**
   * Declared without an initializer, so it holds 0 until the static block assigns it; any outside
   * read first triggers class initialization, so callers never see that 0.
   */
  public static int component_load_more_loading_normal;
  
  /**
   * 2131558549 sits between the two block-assigned values, 2131558548 and 2131558551, so the rise
   * in name order still holds once initialization finishes.
   */
  public static int component_loading_ht = 2131558549;
  
  /**
   * Like the load-more entry above, this field gets its value only in the static block.
   */
  public static int component_refresh_loading_normal;
  
  public static int custom_dialog = 2131558703;
  
  public static int design_bottom_navigation_item = 2131558705;
  
  public static int design_bottom_sheet_dialog = 2131558706;
  
  public static int design_layout_snackbar = 2131558707;
  
  public static int design_layout_snackbar_include = 2131558708;
  
  public static int design_layout_tab_icon = 2131558709;
  
  public static int design_layout_tab_text = 2131558710;
  
  public static int design_menu_item_action_area = 2131558711;
  
  public static int design_navigation_item = 2131558712;
  
  public static int design_navigation_item_header = 2131558713;
  
  public static int design_navigation_item_separator = 2131558714;
  
  public static int design_navigation_item_subheader = 2131558715;
  
  public static int design_navigation_menu = 2131558716;
  
  public static int design_navigation_menu_item = 2131558717;
  
  public static int design_text_input_end_icon = 2131558718;
  
  public static int design_text_input_start_icon = 2131558719;
  
  /**
   * 2131558746 follows 2131558719, so one layout's identifier cannot be found by adding an offset
   * to a neighbour's.
   */
  public static int dialog_webview_layout = 2131558746;
  
  public static int fragment_container = 2131558795;
  
  /**
   * This is the widest jump in the class: 2131559043 minus fragment_container's 2131558795 is 248.
   */
  public static int layout_web_view = 2131559043;
  
  public static int mtrl_alert_dialog = 2131559106;
  
  public static int mtrl_alert_dialog_actions = 2131559107;
  
  public static int mtrl_alert_dialog_title = 2131559108;
  
  public static int mtrl_alert_select_dialog_item = 2131559109;
  
  public static int mtrl_alert_select_dialog_multichoice = 2131559110;
  
  public static int mtrl_alert_select_dialog_singlechoice = 2131559111;
  
  /**
   * 2131559112 is skipped after 2131559111, so numbers need not be consecutive even within one
   * prefix.
   */
  public static int mtrl_calendar_day = 2131559113;
  
  public static int mtrl_calendar_day_of_week = 2131559114;
  
  public static int mtrl_calendar_days_of_week = 2131559115;
  
  public static int mtrl_calendar_horizontal = 2131559116;
  
  public static int mtrl_calendar_month = 2131559117;
  
  public static int mtrl_calendar_month_labeled = 2131559118;
  
  public static int mtrl_calendar_month_navigation = 2131559119;
  
  public static int mtrl_calendar_months = 2131559120;
  
  public static int mtrl_calendar_vertical = 2131559121;
  
  public static int mtrl_calendar_year = 2131559122;
  
  public static int mtrl_layout_snackbar = 2131559123;
  
  public static int mtrl_layout_snackbar_include = 2131559124;
  
  public static int mtrl_picker_actions = 2131559126;
  
  public static int mtrl_picker_dialog = 2131559127;
  
  public static int mtrl_picker_fullscreen = 2131559128;
  
  public static int mtrl_picker_header_dialog = 2131559129;
  
  public static int mtrl_picker_header_fullscreen = 2131559130;
  
  public static int mtrl_picker_header_selection_text = 2131559131;
  
  public static int mtrl_picker_header_title_text = 2131559132;
  
  public static int mtrl_picker_header_toggle = 2131559133;
  
  public static int mtrl_picker_text_input_date = 2131559134;
  
  public static int mtrl_picker_text_input_date_range = 2131559135;
  
  /**
   * This group also has holes; 2131559140 and 2131559143 do not appear among the notification
   * entries.
   */
  public static int notification_action = 2131559138;
  
  public static int notification_action_tombstone = 2131559139;
  
  public static int notification_media_action = 2131559141;
  
  public static int notification_media_cancel_action = 2131559142;
  
  public static int notification_template_big_media = 2131559144;
  
  public static int notification_template_big_media_custom = 2131559145;
  
  public static int notification_template_big_media_narrow = 2131559146;
  
  public static int notification_template_big_media_narrow_custom = 2131559147;
  
  public static int notification_template_custom_big = 2131559148;
  
  public static int notification_template_icon_group = 2131559149;
  
  public static int notification_template_lines_media = 2131559150;
  
  public static int notification_template_media = 2131559151;
  
  public static int notification_template_media_custom = 2131559152;
  
  public static int notification_template_part_chronometer = 2131559153;
  
  public static int notification_template_part_time = 2131559154;
  
  public static int select_dialog_item_material = 2131559195;
  
  public static int select_dialog_multichoice_material = 2131559196;
  
  public static int select_dialog_singlechoice_material = 2131559197;
  
  public static int support_simple_spinner_dropdown_item = 2131559216;
  
  /**
   * Empty and private, so every use goes through the static fields.
   */
  private R$layout() {}
  
  static {
    // Runs once, during class initialization, and assigns the two fields declared without values;
    // 2131558548 is one below component_loading_ht.
    component_load_more_loading_normal = 2131558548;
    // 2131558551 is two above component_loading_ht, which keeps this entry after it in the
    // name-ordered sequence.
    component_refresh_loading_normal = 2131558551;
  }
}
