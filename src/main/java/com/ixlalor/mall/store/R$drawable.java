/*
 * Maps drawable resource names to integer IDs, all sharing the prefix 0x7f08 and rising in the
 * alphabetical order of the field names. The class has no methods: code reads a field and passes
 * the ID to a drawable or background lookup, which resolves the actual image, shape or selector.
 * Because the fields are not final, they are not constant expressions and cannot label switch
 * cases. The first value, 0x7f0802cd, is 2131231437 in decimal, and the last, 0x7f0807cc, is 1279
 * above it.
 */
package com.ixlalor.mall.store;

/**
 * The class is final and never instantiated, so it serves only as a namespace for the static ID
 * fields.
 */
public final class R$drawable {
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f0802cd;

  public static int abc_action_bar_item_background_material = 0x7f0802ce;

  public static int abc_btn_borderless_material = 0x7f0802cf;

  public static int abc_btn_check_material = 0x7f0802d0;

  public static int abc_btn_check_material_anim = 0x7f0802d1;

  /**
   * The numbers in names such as abc_btn_check_to_on_mtrl_000 and _015 belong to the names only.
   * The two IDs differ by 1, not by 15.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f0802d2;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f0802d3;

  public static int abc_btn_colored_material = 0x7f0802d4;

  public static int abc_btn_default_mtrl_shape = 0x7f0802d5;

  public static int abc_btn_radio_material = 0x7f0802d6;

  public static int abc_btn_radio_material_anim = 0x7f0802d7;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0802d8;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0802d9;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0802da;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0802db;

  public static int abc_cab_background_internal_bg = 0x7f0802dc;

  public static int abc_cab_background_top_material = 0x7f0802dd;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f0802de;

  public static int abc_control_background_material = 0x7f0802df;

  public static int abc_dialog_material_background = 0x7f0802e0;

  public static int abc_edit_text_material = 0x7f0802e1;

  public static int abc_ic_ab_back_material = 0x7f0802e2;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0802e3;

  public static int abc_ic_clear_material = 0x7f0802e4;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0802e5;

  public static int abc_ic_go_search_api_material = 0x7f0802e6;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0802e7;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0802e8;

  public static int abc_ic_menu_overflow_material = 0x7f0802e9;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0802ea;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0802eb;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f0802ec;

  public static int abc_ic_search_api_material = 0x7f0802ed;

  public static int abc_ic_voice_search_api_material = 0x7f0802ee;

  /**
   * Dark and light variants have separate IDs, 0x7f0802ef and 0x7f0802f0. Nothing here picks one
   * by theme, so the caller chooses which to pass.
   */
  public static int abc_item_background_holo_dark = 0x7f0802ef;

  public static int abc_item_background_holo_light = 0x7f0802f0;

  public static int abc_list_divider_material = 0x7f0802f1;

  public static int abc_list_divider_mtrl_alpha = 0x7f0802f2;

  public static int abc_list_focused_holo = 0x7f0802f3;

  public static int abc_list_longpressed_holo = 0x7f0802f4;

  public static int abc_list_pressed_holo_dark = 0x7f0802f5;

  public static int abc_list_pressed_holo_light = 0x7f0802f6;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f0802f7;

  public static int abc_list_selector_background_transition_holo_light = 0x7f0802f8;

  public static int abc_list_selector_disabled_holo_dark = 0x7f0802f9;

  public static int abc_list_selector_disabled_holo_light = 0x7f0802fa;

  public static int abc_list_selector_holo_dark = 0x7f0802fb;

  public static int abc_list_selector_holo_light = 0x7f0802fc;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0802fd;

  public static int abc_popup_background_mtrl_mult = 0x7f0802fe;

  public static int abc_ratingbar_indicator_material = 0x7f0802ff;

  public static int abc_ratingbar_material = 0x7f080300;

  public static int abc_ratingbar_small_material = 0x7f080301;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080302;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080303;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080304;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080305;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080306;

  public static int abc_seekbar_thumb_material = 0x7f080307;

  public static int abc_seekbar_tick_mark_material = 0x7f080308;

  public static int abc_seekbar_track_material = 0x7f080309;

  public static int abc_spinner_mtrl_am_alpha = 0x7f08030a;

  public static int abc_spinner_textfield_background_material = 0x7f08030b;

  public static int abc_star_black_48dp = 0x7f08030c;

  public static int abc_star_half_black_48dp = 0x7f08030d;

  public static int abc_switch_thumb_material = 0x7f08030e;

  public static int abc_switch_track_mtrl_alpha = 0x7f08030f;

  public static int abc_tab_indicator_material = 0x7f080310;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f080311;

  public static int abc_text_cursor_material = 0x7f080312;

  public static int abc_text_select_handle_left_mtrl = 0x7f080313;

  public static int abc_text_select_handle_middle_mtrl = 0x7f080314;

  public static int abc_text_select_handle_right_mtrl = 0x7f080315;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080316;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080317;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080318;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080319;

  public static int abc_textfield_search_material = 0x7f08031a;

  public static int abc_vector_test = 0x7f08031b;

  /**
   * avd_hide_password and avd_show_password have the adjacent IDs 0x7f08032d and 0x7f08032e. Both
   * are plain ints, so swapping them swaps which drawable shows and raises no compile error.
   */
  public static int avd_hide_password = 0x7f08032d;

  public static int avd_show_password = 0x7f08032e;

  /**
   * The ayp_ group holds ten consecutive IDs, 0x7f08032f to 0x7f080338, in name order.
   */
  public static int ayp_background_item_selected = 0x7f08032f;

  public static int ayp_drop_shadow_bottom = 0x7f080330;

  public static int ayp_drop_shadow_top = 0x7f080331;

  public static int ayp_ic_fullscreen_24dp = 0x7f080332;

  public static int ayp_ic_fullscreen_exit_24dp = 0x7f080333;

  public static int ayp_ic_menu_24dp = 0x7f080334;

  public static int ayp_ic_pause_36dp = 0x7f080335;

  public static int ayp_ic_play_36dp = 0x7f080336;

  public static int ayp_ic_youtube_24dp = 0x7f080337;

  public static int ayp_shape_rounded_corners = 0x7f080338;

  /**
   * Here the numbering jumps from 0x7f080338 to 0x7f080344, a step of 12. Counting fields across
   * groups therefore gives wrong IDs.
   */
  public static int bg_count_down_time_black = 0x7f080344;

  public static int bg_count_down_time_yellow = 0x7f080345;

  public static int bg_coupon_btn_grey_shape = 0x7f080346;

  public static int bg_coupon_btn_red_shape = 0x7f080347;

  /**
   * Like every field here, bg_coupon_btn_selector is an int. Passing it where a string or colour
   * resource ID is expected compiles, but the lookup fails or resolves the wrong thing at run
   * time.
   */
  public static int bg_coupon_btn_selector = 0x7f080348;

  public static int bg_red_dot = 0x7f080358;

  public static int bg_regular_activity_card = 0x7f08035b;

  public static int bg_shop_cart_badge = 0x7f080368;

  public static int bg_tag_border = 0x7f08036d;

  public static int brvah_sample_footer_loading = 0x7f080372;

  public static int brvah_sample_footer_loading_progress = 0x7f080373;

  /**
   * The checkbox entries interleave states and transitions by name: checked is 0x7f080375,
   * checked_to_unchecked 0x7f080376, unchecked 0x7f080377 and unchecked_to_checked 0x7f080378.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f080375;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080376;

  public static int btn_checkbox_unchecked_mtrl = 0x7f080377;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080378;

  public static int btn_coupon_dialog_bg = 0x7f080379;

  /**
   * The radio entries follow the same pattern from 0x7f08037a to 0x7f08037d: off, off-to-on, on,
   * then on-to-off.
   */
  public static int btn_radio_off_mtrl = 0x7f08037a;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f08037b;

  public static int btn_radio_on_mtrl = 0x7f08037c;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f08037d;

  public static int comment_rating_bar_bg = 0x7f0803a0;

  public static int comment_star_activated = 0x7f0803a1;

  public static int comment_star_normal = 0x7f0803a2;

  /**
   * coupon is at 0x7f0804c3, 289 above comment_star_normal at 0x7f0803a2, so neighbouring names in
   * this file can be far apart in ID.
   */
  public static int coupon = 0x7f0804c3;

  public static int design_fab_background = 0x7f0804ca;

  public static int design_ic_visibility = 0x7f0804cb;

  public static int design_ic_visibility_off = 0x7f0804cc;

  public static int design_password_eye = 0x7f0804cd;

  public static int design_snackbar_background = 0x7f0804ce;

  public static int dialog_bg = 0x7f0804cf;

  public static int dialog_close = 0x7f0804d0;

  public static int flash_discount_tag = 0x7f080528;

  public static int goods_shelf_discount_bg = 0x7f080529;

  public static int goods_shelf_gift_bg = 0x7f08052a;

  public static int ic_cart = 0x7f080564;

  /**
   * ic_checkbox_default, _disabled and _selected are three separate IDs, 0x7f080572 to 0x7f080574.
   * This class only names them and does not choose among them by state.
   */
  public static int ic_checkbox_default = 0x7f080572;

  public static int ic_checkbox_disabled = 0x7f080573;

  public static int ic_checkbox_selected = 0x7f080574;

  public static int ic_coupon_bg = 0x7f08058c;

  public static int ic_coupon_btn_bg = 0x7f08058d;

  /**
   * ic_coupon_four, ic_coupon_three and ic_coupon_two get IDs in alphabetical order, so the IDs
   * fall as the number in the name rises: four is 0x7f08058e and two is 0x7f080590.
   */
  public static int ic_coupon_four = 0x7f08058e;

  public static int ic_coupon_three = 0x7f08058f;

  public static int ic_coupon_two = 0x7f080590;

  public static int ic_mtrl_checked_circle = 0x7f080605;

  public static int ic_mtrl_chip_checked_black = 0x7f080606;

  public static int ic_mtrl_chip_checked_circle = 0x7f080607;

  public static int ic_mtrl_chip_close_circle = 0x7f080608;

  /**
   * ic_notifications_black and ic_pad_coupon are neighbours, 0x7f08060c and 0x7f08060d, only
   * because of their spelling. The IDs say nothing about how the images relate.
   */
  public static int ic_notifications_black = 0x7f08060c;

  public static int ic_pad_coupon = 0x7f08060d;

  public static int ic_pad_coupon_bg = 0x7f08060e;

  public static int ic_right_arrow = 0x7f080630;

  public static int ic_search = 0x7f080631;

  public static int ic_tool_bar_back = 0x7f080658;

  public static int ic_unread_dot = 0x7f080661;

  public static int icon_location = 0x7f080673;

  public static int icon_shopping_car = 0x7f080675;

  public static int icon_subscribed = 0x7f080676;

  public static int limited_time_item_bg = 0x7f0806a0;

  public static int material_ic_calendar_black_24dp = 0x7f0806ae;

  public static int material_ic_clear_black_24dp = 0x7f0806af;

  public static int material_ic_edit_black_24dp = 0x7f0806b0;

  /**
   * The left and right keyboard-arrow IDs, 0x7f0806b1 and 0x7f0806b4, differ by 3, not 1. Adding 1
   * to one does not give the other.
   */
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0806b1;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0806b4;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0806b5;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0806b6;

  public static int mtrl_dialog_background = 0x7f0806c8;

  public static int mtrl_dropdown_arrow = 0x7f0806c9;

  public static int mtrl_ic_arrow_drop_down = 0x7f0806ca;

  public static int mtrl_ic_arrow_drop_up = 0x7f0806cb;

  public static int mtrl_ic_cancel = 0x7f0806cc;

  public static int mtrl_ic_error = 0x7f0806d0;

  public static int mtrl_popupmenu_background = 0x7f0806d3;

  public static int mtrl_tabs_default_indicator = 0x7f0806e1;

  public static int navigation_empty_icon = 0x7f0806e2;

  public static int notification_action_background = 0x7f0806e4;

  public static int notification_bg = 0x7f0806e5;

  public static int notification_bg_low = 0x7f0806e6;

  public static int notification_bg_low_normal = 0x7f0806e7;

  public static int notification_bg_low_pressed = 0x7f0806e8;

  public static int notification_bg_normal = 0x7f0806e9;

  public static int notification_bg_normal_pressed = 0x7f0806ea;

  public static int notification_icon = 0x7f0806eb;

  public static int notification_icon_background = 0x7f0806ec;

  public static int notification_template_icon_bg = 0x7f0806ef;

  public static int notification_template_icon_low_bg = 0x7f0806f0;

  public static int notification_tile_bg = 0x7f0806f1;

  public static int notify_panel_notification_icon_bg = 0x7f0806f2;

  public static int pop_window_btn = 0x7f0806fb;

  /**
   * Ranking IDs follow spelling, not rank: fifth_logo (0x7f0806ff) comes before first_bg
   * (0x7f080700), followed by fourth, second, sixth and third. Places 1 to 6 do not map to
   * ascending IDs, so code that maps a place number to a logo needs an explicit table.
   */
  public static int ranking_fifth_logo = 0x7f0806ff;

  public static int ranking_first_bg = 0x7f080700;

  public static int ranking_first_logo = 0x7f080701;

  public static int ranking_fourth_logo = 0x7f080702;

  public static int ranking_second_bg = 0x7f080703;

  public static int ranking_second_logo = 0x7f080704;

  public static int ranking_sixth_logo = 0x7f080705;

  public static int ranking_third_bg = 0x7f080706;

  public static int ranking_third_logo = 0x7f080707;

  public static int ripple_default = 0x7f080710;

  public static int selector_checkbox = 0x7f08071b;

  public static int shape_country_option_selected = 0x7f080759;

  public static int shape_store_filter_new = 0x7f08076e;

  public static int test_level_drawable = 0x7f080783;

  public static int time_dot = 0x7f080785;

  /**
   * tooltip_frame_dark and tooltip_frame_light close the class at 0x7f0807cb and 0x7f0807cc, the
   * highest drawable IDs listed.
   */
  public static int tooltip_frame_dark = 0x7f0807cb;

  public static int tooltip_frame_light = 0x7f0807cc;

  /**
   * The private constructor means the class is never instantiated, and its fields are read
   * statically.
   */
  private R$drawable() {}
}
