/*
 * Maps readable names to Android string resource IDs, with one public static int per string. UI
 * code passes a name such as app_name to Context.getString or TextView.setText instead of a raw
 * number. Every value shares the high bytes 0x7f14 and differs only in its low 16 bits, which pick
 * an entry in the app's packaged resource table. The class holds no logic and no instances:
 * callers read the fields directly, and a value only resolves while it matches the resource table
 * packaged in the same build. Names and IDs rise together in ASCII order.
 */
package com.ixlalor.mall.store;

/**
 * Reading any field for the first time loads and initializes this class. Class initialization
 * assigns every field its declared value in a single pass, so no caller can see a field before its
 * initializer has run.
 */
public final class R$string {
  /**
   * Each value splits into three parts: the top byte 0x7f is the package ID, the next byte 0x14
   * (decimal 20) is the resource type, and the low 16 bits are the entry index. Here the entry is
   * 0x0001. The whole int is 2130706432 + 1310720 + 1 = 2132017153, which stays positive in a Java
   * int because the top byte is below 0x80.
   */
  public static int abc_action_bar_home_description = 0x7f140001;

  public static int abc_action_bar_up_description = 0x7f140002;

  public static int abc_action_menu_overflow_description = 0x7f140003;

  public static int abc_action_mode_done = 0x7f140004;

  public static int abc_activity_chooser_view_see_all = 0x7f140005;

  public static int abc_activitychooserview_choose_application = 0x7f140006;

  public static int abc_capital_off = 0x7f140007;

  public static int abc_capital_on = 0x7f140008;

  public static int abc_menu_alt_shortcut_label = 0x7f140009;

  public static int abc_menu_ctrl_shortcut_label = 0x7f14000a;

  public static int abc_menu_delete_shortcut_label = 0x7f14000b;

  public static int abc_menu_enter_shortcut_label = 0x7f14000c;

  public static int abc_menu_function_shortcut_label = 0x7f14000d;

  public static int abc_menu_meta_shortcut_label = 0x7f14000e;

  public static int abc_menu_shift_shortcut_label = 0x7f14000f;

  public static int abc_menu_space_shortcut_label = 0x7f140010;

  public static int abc_menu_sym_shortcut_label = 0x7f140011;

  public static int abc_prepend_shortcut_label = 0x7f140012;

  public static int abc_search_hint = 0x7f140013;

  public static int abc_searchview_description_clear = 0x7f140014;

  public static int abc_searchview_description_query = 0x7f140015;

  public static int abc_searchview_description_search = 0x7f140016;

  public static int abc_searchview_description_submit = 0x7f140017;

  public static int abc_searchview_description_voice = 0x7f140018;

  public static int abc_shareactionprovider_share_with = 0x7f140019;

  public static int abc_shareactionprovider_share_with_application = 0x7f14001a;

  /**
   * Entry 0x001b, decimal 27, closes the first unbroken run. The 27 fields from the first one down
   * to this one step by exactly one ID each.
   */
  public static int abc_toolbar_collapse_description = 0x7f14001b;

  /**
   * The entry jumps from 27 to 0x32, decimal 50, so no field here takes entries 28 through 49.
   * Never compute one ID from a neighbouring field by adding or subtracting, because the next
   * name's ID is not reliably one higher.
   */
  public static int androidx_startup = 0x7f140032;

  /**
   * Sits before app_name, though it is longer, because names are ordered by ASCII code. Uppercase
   * P is 0x50 and the underscore is 0x5F, so appPlatform_key sorts ahead of app_name and gets the
   * smaller ID 0x33.
   */
  public static int appPlatform_key = 0x7f140033;

  /**
   * The fields are static but not final, so Java does not treat them as compile-time constants.
   * They cannot serve as case labels in a switch, and each use reads the field at run time instead
   * of folding the number into the caller. Resources.getString resolves an ID to text for the
   * device's current locale configuration. It throws Resources.NotFoundException when the ID is
   * not in the packaged resource table.
   */
  public static int app_name = 0x7f140034;

  public static int app_name_alpha = 0x7f140035;

  public static int app_name_bata = 0x7f140036;

  public static int app_name_gdev4 = 0x7f140037;

  public static int app_name_gdev5 = 0x7f140038;

  public static int app_name_gtest10 = 0x7f140039;

  public static int app_name_gtest12 = 0x7f14003a;

  public static int app_name_gtest15 = 0x7f14003b;

  public static int app_name_gtest18 = 0x7f14003c;

  public static int app_name_gtest8 = 0x7f14003d;

  public static int app_name_h5 = 0x7f14003e;

  public static int app_name_htdev1 = 0x7f14003f;

  public static int app_name_htdev1_alpha = 0x7f140040;

  public static int app_name_htdev1_beta = 0x7f140041;

  public static int app_name_htdev1_h5 = 0x7f140042;

  public static int app_name_htdev1_pre = 0x7f140043;

  public static int app_name_httest32 = 0x7f140044;

  public static int app_name_httest32_alpha = 0x7f140045;

  public static int app_name_httest32_beta = 0x7f140046;

  public static int app_name_httest32_h5 = 0x7f140047;

  public static int app_name_httest32_pre = 0x7f140048;

  public static int app_name_httest8 = 0x7f140049;

  public static int app_name_httest8_alpha = 0x7f14004a;

  public static int app_name_httest8_beta = 0x7f14004b;

  public static int app_name_httest8_h5 = 0x7f14004c;

  public static int app_name_httest8_pre = 0x7f14004d;

  public static int app_name_pre = 0x7f14004e;

  public static int app_name_prerelease = 0x7f14004f;

  public static int app_name_prerelease_alpha = 0x7f140050;

  public static int app_name_prerelease_beta = 0x7f140051;

  public static int app_name_prerelease_h5 = 0x7f140052;

  /**
   * The app_name family runs from 0x34 to 0x53 with no break: 32 consecutive entries for 32
   * consecutive fields.
   */
  public static int app_name_prerelease_pre = 0x7f140053;

  /**
   * 0x55 follows 0x53 and skips entry 0x54. Like the earlier jump, this shows that an ID is fixed
   * by its name, not by its position in this list.
   */
  public static int appbar_scrolling_view_behavior = 0x7f140055;

  public static int ayp_custom_action_left = 0x7f14005c;

  public static int ayp_custom_action_right = 0x7f14005d;

  public static int ayp_full_screen_button = 0x7f14005e;

  public static int ayp_live = 0x7f14005f;

  /**
   * Entry 0x61 follows 0x5f, so these two adjacent ayp fields sit two IDs apart.
   */
  public static int ayp_null_time = 0x7f140061;

  public static int ayp_open_video_in_youtube = 0x7f140062;

  public static int ayp_play_button = 0x7f140063;

  public static int banner_adapter_null_error = 0x7f140064;

  public static int banner_adapter_use_error = 0x7f140065;

  /**
   * 0x6a after 0x65 leaves four entries, 0x66 through 0x69, between the banner pair and this
   * field.
   */
  public static int bottom_sheet_behavior = 0x7f14006a;

  public static int brvah_load_complete = 0x7f140070;

  public static int brvah_load_end = 0x7f140071;

  public static int brvah_load_failed = 0x7f140072;

  public static int brvah_loading = 0x7f140073;

  /**
   * The entry jumps from 0x73 to 0x7d, ten entries apart. The three character_counter fields that
   * start here are consecutive again at 0x7d, 0x7e and 0x7f.
   */
  public static int character_counter_content_description = 0x7f14007d;

  public static int character_counter_overflowed_content_description = 0x7f14007e;

  public static int character_counter_pattern = 0x7f14007f;

  public static int choose_region_dialog_and = 0x7f140089;

  public static int choose_region_dialog_content = 0x7f14008a;

  public static int choose_region_dialog_continue_button = 0x7f14008b;

  public static int choose_region_dialog_current_button = 0x7f14008c;

  public static int choose_region_dialog_privacy_policy = 0x7f14008d;

  public static int choose_region_dialog_privacy_terms = 0x7f14008e;

  public static int choose_region_dialog_privacy_text = 0x7f14008f;

  public static int choose_region_dialog_title = 0x7f140090;

  public static int clear_text_end_icon_content_description = 0x7f14009d;

  /**
   * 0xac follows 0x9d, a step of 15. IDs here are sparse, so whether one field's ID is set cannot
   * be inferred from its neighbours.
   */
  public static int common_google_play_services_unknown_issue = 0x7f1400ac;

  public static int copy_success = 0x7f1400be;

  /**
   * The widest jump so far: 0xbe (190) to 0x11f (287), a difference of 97. The three coupon_dialog
   * fields that follow are again consecutive.
   */
  public static int coupon_dialog_btn_text = 0x7f14011f;

  public static int coupon_dialog_des = 0x7f140120;

  public static int coupon_dialog_title = 0x7f140121;

  public static int device_details = 0x7f14012d;

  public static int download_failed = 0x7f140137;

  public static int download_success = 0x7f140138;

  public static int empty_content_des = 0x7f14013f;

  public static int enter_pin_code = 0x7f140140;

  public static int error_icon_content_description = 0x7f140143;

  public static int exposed_dropdown_menu_content_description = 0x7f140183;

  public static int fab_transformation_scrim_behavior = 0x7f140184;

  public static int fab_transformation_sheet_behavior = 0x7f140185;

  public static int get_now = 0x7f14018d;

  public static int hide_bottom_view_on_scroll_behavior = 0x7f140197;

  public static int icon_content_description = 0x7f14019b;

  public static int image_saved = 0x7f14019c;

  public static int indicator_color_error = 0x7f14019f;

  public static int indicator_null_error = 0x7f1401a2;

  public static int item_view_role_description = 0x7f1401a3;

  public static int link_devices_tips = 0x7f1401b7;

  public static int link_now = 0x7f1401b8;

  /**
   * The six main_tab fields occupy 0x220 through 0x225 in order. Their IDs happen to be
   * consecutive, but code that builds a tab list should still name each field instead of adding an
   * offset to this one. Any new field whose name sorts inside this group would shift the later
   * IDs.
   */
  public static int main_tab_account = 0x7f140220;

  public static int main_tab_discovery = 0x7f140221;

  public static int main_tab_home = 0x7f140222;

  public static int main_tab_service = 0x7f140223;

  public static int main_tab_store = 0x7f140224;

  public static int main_tab_support = 0x7f140225;

  /**
   * 0x25d (605) follows 0x225 (549), a step of 56.
   */
  public static int mtrl_badge_numberless_content_description = 0x7f14025d;

  public static int mtrl_chip_close_icon_content_description = 0x7f14026b;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f14026c;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f14026d;

  public static int mtrl_picker_a11y_next_month = 0x7f14026e;

  public static int mtrl_picker_a11y_prev_month = 0x7f14026f;

  /**
   * 0x271 follows 0x26f and skips 0x270, so the mtrl_picker fields do not form one contiguous
   * range. A loop over them by arithmetic would land on an ID that no field here names.
   */
  public static int mtrl_picker_announce_current_selection = 0x7f140271;

  public static int mtrl_picker_cancel = 0x7f140273;

  public static int mtrl_picker_confirm = 0x7f140274;

  public static int mtrl_picker_date_header_selected = 0x7f140275;

  public static int mtrl_picker_date_header_title = 0x7f140276;

  public static int mtrl_picker_date_header_unselected = 0x7f140277;

  public static int mtrl_picker_day_of_week_column_header = 0x7f140278;

  public static int mtrl_picker_invalid_format = 0x7f14027a;

  public static int mtrl_picker_invalid_format_example = 0x7f14027b;

  public static int mtrl_picker_invalid_format_use = 0x7f14027c;

  public static int mtrl_picker_invalid_range = 0x7f14027d;

  public static int mtrl_picker_navigate_to_year_description = 0x7f14027f;

  public static int mtrl_picker_out_of_range = 0x7f140280;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f140281;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f140282;

  public static int mtrl_picker_range_header_selected = 0x7f140283;

  public static int mtrl_picker_range_header_title = 0x7f140284;

  public static int mtrl_picker_range_header_unselected = 0x7f140285;

  public static int mtrl_picker_save = 0x7f140286;

  public static int mtrl_picker_text_input_date_hint = 0x7f140288;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f140289;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f14028a;

  public static int mtrl_picker_text_input_day_abbr = 0x7f14028b;

  public static int mtrl_picker_text_input_month_abbr = 0x7f14028c;

  public static int mtrl_picker_text_input_year_abbr = 0x7f14028d;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f14028f;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f140290;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f140291;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f140292;

  public static int my_devices = 0x7f14029f;

  public static int notify_success = 0x7f1402b8;

  /**
   * The widest gap in the class: 0x2b8 (696) to 0x4df (1247), a step of 551. It is still a string
   * ID of the same 0x7f14 type and is read the same way as its neighbours. The uppercase P sorts
   * after the underscore-free lowercase prefix it shares with nothing else here.
   */
  public static int oplusPermission_key = 0x7f1404df;

  public static int password_toggle_content_description = 0x7f1404e0;

  public static int path_password_eye = 0x7f1404e1;

  public static int path_password_eye_mask_strike_through = 0x7f1404e2;

  public static int path_password_eye_mask_visible = 0x7f1404e3;

  public static int path_password_strike_through = 0x7f1404e4;

  public static int point_deduct_value_text = 0x7f1404f0;

  public static int review_from = 0x7f140532;

  /**
   * Placed after review_from and before search_menu_title because names compare byte by byte. r
   * precedes s, and in screenSize against search the third letters c and e decide the order.
   */
  public static int screenSize = 0x7f14054d;

  public static int search_menu_title = 0x7f14054e;

  public static int see_less = 0x7f140552;

  public static int see_more = 0x7f140553;

  /**
   * The srl fields run from 0x566 to 0x576: 17 fields on 17 consecutive entries.
   */
  public static int srl_component_falsify = 0x7f140566;

  public static int srl_content_empty = 0x7f140567;

  public static int srl_footer_failed = 0x7f140568;

  public static int srl_footer_finish = 0x7f140569;

  public static int srl_footer_loading = 0x7f14056a;

  public static int srl_footer_nothing = 0x7f14056b;

  public static int srl_footer_pulling = 0x7f14056c;

  public static int srl_footer_refreshing = 0x7f14056d;

  public static int srl_footer_release = 0x7f14056e;

  public static int srl_header_failed = 0x7f14056f;

  public static int srl_header_finish = 0x7f140570;

  public static int srl_header_loading = 0x7f140571;

  public static int srl_header_pulling = 0x7f140572;

  public static int srl_header_refreshing = 0x7f140573;

  public static int srl_header_release = 0x7f140574;

  public static int srl_header_secondary = 0x7f140575;

  public static int srl_header_update = 0x7f140576;

  /**
   * 0x57b follows 0x576, leaving four entries, 0x577 through 0x57a, between the srl group and this
   * field.
   */
  public static int status_bar_notification_info_overflow = 0x7f14057b;

  /**
   * The str_ block starts here at 0x57c and runs to str_video_cellular_title at 0x6e1. Within that
   * range only entry 0x588 has no field.
   */
  public static int str_account_about_us = 0x7f14057c;

  public static int str_account_balance_due_by = 0x7f14057d;

  public static int str_account_balance_due_from = 0x7f14057e;

  public static int str_account_check_order = 0x7f14057f;

  public static int str_account_clear_cache = 0x7f140580;

  public static int str_account_coming_soon = 0x7f140581;

  public static int str_account_coupon = 0x7f140582;

  public static int str_account_coupons = 0x7f140583;

  public static int str_account_delivered = 0x7f140584;

  public static int str_account_deposit = 0x7f140585;

  public static int str_account_easter_egg_congratulations = 0x7f140586;

  public static int str_account_easter_egg_des = 0x7f140587;

  /**
   * 0x589 follows 0x587, so entry 0x588 falls between easter_egg_des and full_price. From here to
   * 0x6e1 the IDs rise by exactly one per field: 345 fields on 345 entries.
   */
  public static int str_account_full_price = 0x7f140589;

  public static int str_account_growth_progress = 0x7f14058a;

  public static int str_account_link_more_device = 0x7f14058b;

  public static int str_account_link_the_device_to_view_your_benefits = 0x7f14058c;

  public static int str_account_log_in_view_orders = 0x7f14058d;

  public static int str_account_member_coming_soon = 0x7f14058e;

  public static int str_account_more = 0x7f14058f;

  public static int str_account_my_benefit = 0x7f140590;

  public static int str_account_my_coupon = 0x7f140591;

  public static int str_account_need_help = 0x7f140592;

  public static int str_account_no_cache = 0x7f140593;

  public static int str_account_order_eta = 0x7f140594;

  public static int str_account_order_received = 0x7f140595;

  public static int str_account_order_shipped = 0x7f140596;

  public static int str_account_orders = 0x7f140597;

  public static int str_account_pay_now = 0x7f140598;

  public static int str_account_payment = 0x7f140599;

  public static int str_account_pick_up_before = 0x7f14059a;

  public static int str_account_preparing = 0x7f14059b;

  public static int str_account_red_cable = 0x7f14059c;

  public static int str_account_red_cable_elite = 0x7f14059d;

  public static int str_account_red_cable_expires_date = 0x7f14059e;

  public static int str_account_red_cable_explorer = 0x7f14059f;

  public static int str_account_red_cable_insider = 0x7f1405a0;

  public static int str_account_red_coins = 0x7f1405a1;

  public static int str_account_region_language = 0x7f1405a2;

  public static int str_account_review = 0x7f1405a3;

  public static int str_account_setting = 0x7f1405a4;

  public static int str_account_setting_about_us = 0x7f1405a5;

  public static int str_account_setting_about_us_app_name = 0x7f1405a6;

  public static int str_account_setting_about_us_app_trade_mark_format = 0x7f1405a7;

  public static int str_account_setting_clearance_to_complete = 0x7f1405a8;

  public static int str_account_setting_country_current_visit = 0x7f1405a9;

  public static int str_account_setting_country_region = 0x7f1405aa;

  public static int str_account_setting_debug_tools = 0x7f1405ab;

  public static int str_account_setting_message_notification = 0x7f1405ac;

  public static int str_account_setting_new = 0x7f1405ad;

  public static int str_account_sign_in = 0x7f1405ae;

  public static int str_account_sign_in_sign_up = 0x7f1405af;

  public static int str_account_to = 0x7f1405b0;

  public static int str_account_total = 0x7f1405b1;

  public static int str_account_upgrade_to_premium_button = 0x7f1405b2;

  public static int str_account_version = 0x7f1405b3;

  public static int str_account_view_list = 0x7f1405b4;

  public static int str_account_view_more = 0x7f1405b5;

  public static int str_address_add_as_default = 0x7f1405b6;

  public static int str_address_add_building = 0x7f1405b7;

  public static int str_address_add_building_invalid = 0x7f1405b8;

  public static int str_address_add_cancel = 0x7f1405b9;

  public static int str_address_add_city = 0x7f1405ba;

  public static int str_address_add_city_invalid = 0x7f1405bb;

  public static int str_address_add_contact_info_title = 0x7f1405bc;

  public static int str_address_add_error = 0x7f1405bd;

  public static int str_address_add_first_name = 0x7f1405be;

  public static int str_address_add_house_num = 0x7f1405bf;

  public static int str_address_add_last_name = 0x7f1405c0;

  public static int str_address_add_name_invalid = 0x7f1405c1;

  public static int str_address_add_new = 0x7f1405c2;

  public static int str_address_add_phone = 0x7f1405c3;

  public static int str_address_add_phone_invalid = 0x7f1405c4;

  public static int str_address_add_phone_warmming = 0x7f1405c5;

  public static int str_address_add_save = 0x7f1405c6;

  public static int str_address_add_save_complete = 0x7f1405c7;

  public static int str_address_add_shipping_address = 0x7f1405c8;

  public static int str_address_add_state = 0x7f1405c9;

  public static int str_address_add_state_invalid = 0x7f1405ca;

  public static int str_address_add_your_address = 0x7f1405cb;

  public static int str_address_add_zip_code = 0x7f1405cc;

  public static int str_address_add_zip_code_hint = 0x7f1405cd;

  public static int str_address_add_zip_code_invalid = 0x7f1405ce;

  public static int str_address_check = 0x7f1405cf;

  public static int str_address_confirm_hint = 0x7f1405d0;

  public static int str_address_confirm_title = 0x7f1405d1;

  public static int str_address_enter_pin = 0x7f1405d2;

  public static int str_address_enter_pin_code_title = 0x7f1405d3;

  public static int str_address_enter_pincode = 0x7f1405d4;

  public static int str_address_locating = 0x7f1405d5;

  public static int str_address_location_error = 0x7f1405d6;

  public static int str_address_location_permission_error = 0x7f1405d7;

  public static int str_address_login_and_choose_location = 0x7f1405d8;

  public static int str_address_or = 0x7f1405d9;

  public static int str_address_pin_invalid = 0x7f1405da;

  public static int str_address_region_diff_hint = 0x7f1405db;

  public static int str_address_select_add = 0x7f1405dc;

  public static int str_address_select_default = 0x7f1405dd;

  public static int str_address_select_location = 0x7f1405de;

  public static int str_address_select_title = 0x7f1405df;

  public static int str_address_use_current_location = 0x7f1405e0;

  public static int str_agree = 0x7f1405e1;

  public static int str_app_account_env = 0x7f1405e2;

  public static int str_app_device_model = 0x7f1405e3;

  public static int str_app_flavors_mode = 0x7f1405e4;

  public static int str_app_loading = 0x7f1405e5;

  public static int str_app_must_update_exit = 0x7f1405e6;

  public static int str_app_must_update_go = 0x7f1405e7;

  public static int str_app_must_update_title = 0x7f1405e8;

  public static int str_app_package_info = 0x7f1405e9;

  public static int str_app_package_name = 0x7f1405ea;

  public static int str_app_packaging_apk_info = 0x7f1405eb;

  public static int str_app_packaging_base_url = 0x7f1405ec;

  public static int str_app_packaging_environment = 0x7f1405ed;

  public static int str_app_packaging_time = 0x7f1405ee;

  public static int str_app_sys_version = 0x7f1405ef;

  public static int str_app_update_skip = 0x7f1405f0;

  public static int str_app_version_code = 0x7f1405f1;

  public static int str_app_version_name = 0x7f1405f2;

  public static int str_app_version_sdk = 0x7f1405f3;

  /**
   * Decoding this value gives entry 0x05f4, which is 5·256 + 15·16 + 4 = 1524 in decimal. The
   * other 0x7f14 fields decode the same way.
   */
  public static int str_calendar_permission_error = 0x7f1405f4;

  public static int str_campaign_message_title = 0x7f1405f5;

  public static int str_count_down_time_day = 0x7f1405f6;

  public static int str_country_language_empty = 0x7f1405f7;

  public static int str_country_language_exit = 0x7f1405f8;

  public static int str_country_language_try_again = 0x7f1405f9;

  public static int str_country_language_warning = 0x7f1405fa;

  public static int str_country_loading_data = 0x7f1405fb;

  public static int str_country_picker_confirm = 0x7f1405fc;

  public static int str_country_picker_hint = 0x7f1405fd;

  public static int str_country_picker_title = 0x7f1405fe;

  public static int str_country_setting_country_hint = 0x7f1405ff;

  public static int str_device_detail = 0x7f140600;

  public static int str_device_expire_date_format = 0x7f140601;

  public static int str_device_imei_format = 0x7f140602;

  public static int str_device_insurance_status_out_of_warranty = 0x7f140603;

  public static int str_device_insurance_status_under_warranty = 0x7f140604;

  public static int str_device_insurance_status_used = 0x7f140605;

  public static int str_device_limited_warranty = 0x7f140606;

  public static int str_device_out_of_warranty = 0x7f140607;

  public static int str_device_register_agree_to_rcc = 0x7f140608;

  public static int str_device_register_agree_to_user_manual = 0x7f140609;

  public static int str_device_register_device = 0x7f14060a;

  public static int str_device_register_device_confirm = 0x7f14060b;

  public static int str_device_register_device_info = 0x7f14060c;

  public static int str_device_register_legal_terms = 0x7f14060d;

  public static int str_device_register_user_manual = 0x7f14060e;

  public static int str_device_registration_success_check_device_details = 0x7f14060f;

  public static int str_device_registration_success_get_red_cable_club_benefits = 0x7f140610;

  public static int str_device_registration_success_info = 0x7f140611;

  public static int str_device_registration_success_title = 0x7f140612;

  public static int str_device_smart_diagnose = 0x7f140613;

  public static int str_device_switch_my_device = 0x7f140614;

  public static int str_device_this = 0x7f140615;

  public static int str_device_troubleshooting = 0x7f140616;

  public static int str_device_unbound = 0x7f140617;

  public static int str_device_under_warranty = 0x7f140618;

  public static int str_dialog_agree = 0x7f140619;

  public static int str_dialog_clear_cache = 0x7f14061a;

  public static int str_dialog_clear_cache_hint = 0x7f14061b;

  public static int str_dialog_disagree = 0x7f14061c;

  public static int str_dialog_gsp_setting = 0x7f14061d;

  public static int str_dialog_gsp_setting_hint = 0x7f14061e;

  public static int str_dialog_log_out = 0x7f14061f;

  public static int str_dialog_no = 0x7f140620;

  public static int str_dialog_sure_clear_cache = 0x7f140621;

  public static int str_dialog_yes = 0x7f140622;

  public static int str_disagree = 0x7f140623;

  public static int str_discover = 0x7f140624;

  public static int str_discover_article_buy_them = 0x7f140625;

  public static int str_discover_article_copy = 0x7f140626;

  public static int str_discover_article_copy_success = 0x7f140627;

  public static int str_discover_article_relative_things = 0x7f140628;

  public static int str_discover_article_share = 0x7f140629;

  public static int str_discover_article_share_fail = 0x7f14062a;

  public static int str_discover_article_share_instagram_not_installed = 0x7f14062b;

  public static int str_discover_article_share_messenger_not_installed = 0x7f14062c;

  public static int str_discover_article_share_success = 0x7f14062d;

  public static int str_discover_article_share_whatsapp_not_installed = 0x7f14062e;

  public static int str_discover_article_things_buy = 0x7f14062f;

  public static int str_discover_article_things_learn_more = 0x7f140630;

  public static int str_discover_discover = 0x7f140631;

  public static int str_discover_live_video_buy_now = 0x7f140632;

  public static int str_discover_live_video_tag = 0x7f140633;

  public static int str_discover_load_more_hint = 0x7f140634;

  public static int str_discover_more_hint = 0x7f140635;

  public static int str_discover_refresh_hint = 0x7f140636;

  public static int str_discover_reviews = 0x7f140637;

  public static int str_get_conins = 0x7f140638;

  public static int str_health_apk_download_permission = 0x7f140639;

  public static int str_health_apk_installing = 0x7f14063a;

  public static int str_health_apk_update_success = 0x7f14063b;

  public static int str_home_double_click_exit = 0x7f14063c;

  public static int str_home_more_pic = 0x7f14063d;

  public static int str_home_store = 0x7f14063e;

  public static int str_home_store_all_devices = 0x7f14063f;

  public static int str_home_store_buy = 0x7f140640;

  public static int str_home_store_coupon_apply = 0x7f140641;

  public static int str_home_store_coupon_brought_up = 0x7f140642;

  public static int str_home_store_coupon_date = 0x7f140643;

  public static int str_home_store_coupon_end = 0x7f140644;

  public static int str_home_store_coupon_expired = 0x7f140645;

  public static int str_home_store_coupon_get_success = 0x7f140646;

  public static int str_home_store_coupon_getting = 0x7f140647;

  public static int str_home_store_coupon_not_begin = 0x7f140648;

  public static int str_home_store_coupon_run_out = 0x7f140649;

  public static int str_home_store_coupon_use_now = 0x7f14064a;

  public static int str_home_store_coupons = 0x7f14064b;

  public static int str_home_store_events = 0x7f14064c;

  public static int str_home_store_experience_retail = 0x7f14064d;

  public static int str_home_store_filter = 0x7f14064e;

  public static int str_home_store_filter_apply = 0x7f14064f;

  public static int str_home_store_get_coupon = 0x7f140650;

  public static int str_home_store_learn_more = 0x7f140651;

  public static int str_home_store_more = 0x7f140652;

  public static int str_home_store_nearby = 0x7f140653;

  public static int str_home_title = 0x7f140654;

  public static int str_home_user_name = 0x7f140655;

  public static int str_invite_code = 0x7f140656;

  public static int str_invite_code_check_all_voucher = 0x7f140657;

  public static int str_invite_code_check_my_coupons = 0x7f140658;

  public static int str_invite_code_confirm = 0x7f140659;

  public static int str_invite_code_empty = 0x7f14065a;

  public static int str_invite_code_error = 0x7f14065b;

  public static int str_invite_code_hint = 0x7f14065c;

  public static int str_invite_code_input_hint = 0x7f14065d;

  public static int str_invite_code_success_hint = 0x7f14065e;

  public static int str_invite_code_successful = 0x7f14065f;

  public static int str_invite_code_successful_claim = 0x7f140660;

  public static int str_invite_code_successful_claim_check_it = 0x7f140661;

  public static int str_invite_code_title = 0x7f140662;

  public static int str_invite_friend = 0x7f140663;

  /**
   * Uppercase F (0x46) sorts before lowercase a (0x61). That is why the Facebook, Instagram and
   * Twitter fields come right after str_invite_friend and before the _available_ fields, taking
   * 0x664 to 0x666.
   */
  public static int str_invite_friend_Facebook = 0x7f140664;

  public static int str_invite_friend_Instagram = 0x7f140665;

  public static int str_invite_friend_Twitter = 0x7f140666;

  public static int str_invite_friend_available_congratulation = 0x7f140667;

  public static int str_invite_friend_available_pending = 0x7f140668;

  public static int str_invite_friend_available_pending_hint = 0x7f140669;

  public static int str_invite_friend_available_title = 0x7f14066a;

  public static int str_invite_friend_available_value = 0x7f14066b;

  public static int str_invite_friend_button = 0x7f14066c;

  public static int str_invite_friend_check_my_coupons = 0x7f14066d;

  public static int str_invite_friend_code = 0x7f14066e;

  public static int str_invite_friend_code_entrance_hint = 0x7f14066f;

  public static int str_invite_friend_copy = 0x7f140670;

  public static int str_invite_friend_copy_code_hint = 0x7f140671;

  public static int str_invite_friend_copy_link = 0x7f140672;

  public static int str_invite_friend_copy_link_success = 0x7f140673;

  public static int str_invite_friend_copy_success = 0x7f140674;

  public static int str_invite_friend_copy_upper = 0x7f140675;

  public static int str_invite_friend_hint = 0x7f140676;

  public static int str_invite_friend_invite_credit = 0x7f140677;

  public static int str_invite_friend_link = 0x7f140678;

  public static int str_invite_friend_share = 0x7f140679;

  public static int str_invite_friend_share_success = 0x7f14067a;

  public static int str_invite_friend_share_success_hint = 0x7f14067b;

  public static int str_invite_friend_terms = 0x7f14067c;

  public static int str_invite_friend_terms_title = 0x7f14067d;

  public static int str_invite_friend_title = 0x7f14067e;

  public static int str_invite_friend_travel_credit = 0x7f14067f;

  /**
   * str_invited_ sorts after every str_invite_ field. At the first differing character the
   * underscore (0x5F) comes before d (0x64).
   */
  public static int str_invited_friend_check_voucher = 0x7f140680;

  public static int str_invited_friend_empty_content = 0x7f140681;

  public static int str_invited_friend_empty_title = 0x7f140682;

  public static int str_invited_friend_hint = 0x7f140683;

  public static int str_invited_friend_no_more = 0x7f140684;

  public static int str_mail_app_mail_to = 0x7f140685;

  public static int str_mail_app_system_info = 0x7f140686;

  public static int str_mail_description = 0x7f140687;

  public static int str_mail_eu_one_plus = 0x7f140688;

  public static int str_mail_na_one_plus = 0x7f140689;

  public static int str_mail_not_install = 0x7f14068a;

  public static int str_mail_one_plus = 0x7f14068b;

  public static int str_mail_subject = 0x7f14068c;

  public static int str_message = 0x7f14068d;

  public static int str_message_empty = 0x7f14068e;

  public static int str_message_empty_hint = 0x7f14068f;

  public static int str_module_topic_empty = 0x7f140690;

  public static int str_need_storeage_permission = 0x7f140691;

  public static int str_network_error = 0x7f140692;

  public static int str_notification = 0x7f140693;

  public static int str_official_message_title = 0x7f140694;

  public static int str_pay_result = 0x7f140695;

  public static int str_preference = 0x7f140696;

  public static int str_preference_message_switch = 0x7f140697;

  public static int str_preference_user_experience = 0x7f140698;

  public static int str_privacy_content = 0x7f140699;

  public static int str_privacy_dialog_content = 0x7f14069a;

  public static int str_privacy_name = 0x7f14069b;

  public static int str_privacy_policy = 0x7f14069c;

  public static int str_privacy_title = 0x7f14069d;

  public static int str_product_off_rate = 0x7f14069e;

  public static int str_product_price = 0x7f14069f;

  public static int str_review_banner_indicate = 0x7f1406a0;

  public static int str_service_24_hour = 0x7f1406a1;

  public static int str_service_all = 0x7f1406a2;

  public static int str_service_appointment = 0x7f1406a3;

  public static int str_service_appointment_content = 0x7f1406a4;

  public static int str_service_battery = 0x7f1406a5;

  public static int str_service_been_accepted = 0x7f1406a6;

  public static int str_service_been_completed = 0x7f1406a7;

  public static int str_service_been_packaged = 0x7f1406a8;

  public static int str_service_been_repaired = 0x7f1406a9;

  public static int str_service_been_replacement = 0x7f1406aa;

  public static int str_service_been_sent = 0x7f1406ab;

  public static int str_service_being_detected = 0x7f1406ac;

  public static int str_service_book_repair = 0x7f1406ad;

  public static int str_service_book_repair_content = 0x7f1406ae;

  public static int str_service_call_us = 0x7f1406af;

  public static int str_service_care = 0x7f1406b0;

  public static int str_service_device_value = 0x7f1406b1;

  public static int str_service_display = 0x7f1406b2;

  public static int str_service_error = 0x7f1406b3;

  public static int str_service_exchange_bonus = 0x7f1406b4;

  public static int str_service_exchange_program = 0x7f1406b5;

  public static int str_service_exchange_upgrade = 0x7f1406b6;

  public static int str_service_faqs = 0x7f1406b7;

  public static int str_service_heating = 0x7f1406b8;

  public static int str_service_help_you = 0x7f1406b9;

  public static int str_service_how_to_guide = 0x7f1406ba;

  public static int str_service_more = 0x7f1406bb;

  public static int str_service_my_device = 0x7f1406bc;

  public static int str_service_protection = 0x7f1406bd;

  public static int str_service_quick_apply = 0x7f1406be;

  public static int str_service_quick_apply_content = 0x7f1406bf;

  public static int str_service_rcc = 0x7f1406c0;

  public static int str_service_rcc_benefits = 0x7f1406c1;

  public static int str_service_rcc_ex = 0x7f1406c2;

  public static int str_service_received_your_device = 0x7f1406c3;

  public static int str_service_recommended_for_you = 0x7f1406c4;

  public static int str_service_repair = 0x7f1406c5;

  public static int str_service_repair_request = 0x7f1406c6;

  public static int str_service_self_help = 0x7f1406c7;

  public static int str_service_sent_out = 0x7f1406c8;

  public static int str_service_software_update = 0x7f1406c9;

  public static int str_service_special_service = 0x7f1406ca;

  public static int str_service_title = 0x7f1406cb;

  public static int str_service_trouble_shooting = 0x7f1406cc;

  public static int str_service_under_repair = 0x7f1406cd;

  public static int str_service_under_warranty = 0x7f1406ce;

  public static int str_service_view_detail = 0x7f1406cf;

  public static int str_service_whats_app = 0x7f1406d0;

  public static int str_service_your_problem = 0x7f1406d1;

  public static int str_share = 0x7f1406d2;

  public static int str_share_facebook = 0x7f1406d3;

  public static int str_share_instagram = 0x7f1406d4;

  public static int str_share_messenger = 0x7f1406d5;

  public static int str_share_to_get_conins = 0x7f1406d6;

  public static int str_share_twiter = 0x7f1406d7;

  public static int str_share_whatsapp = 0x7f1406d8;

  public static int str_shopping_cart = 0x7f1406d9;

  public static int str_shopping_cart_added = 0x7f1406da;

  public static int str_user_agreement = 0x7f1406db;

  public static int str_user_experience_program_content = 0x7f1406dc;

  public static int str_user_experience_title = 0x7f1406dd;

  public static int str_video_cellular_cancel = 0x7f1406de;

  public static int str_video_cellular_hint = 0x7f1406df;

  public static int str_video_cellular_play = 0x7f1406e0;

  /**
   * This is the last field of the long consecutive run. The next ID, 0x6f2, is 0x11, or 17, higher
   * than this one.
   */
  public static int str_video_cellular_title = 0x7f1406e1;

  public static int this_device = 0x7f1406f2;

  public static int trade_in_about_this_device = 0x7f1406ff;

  public static int trade_in_btn_upgrade = 0x7f140700;

  public static int trade_in_exchange_bonus = 0x7f140701;

  public static int trade_in_exchange_des = 0x7f140702;

  public static int trade_in_exchange_device_value = 0x7f140703;

  public static int trade_in_exchange_program = 0x7f140704;

  public static int trade_in_my_device = 0x7f140705;

  public static int trade_in_start_now = 0x7f140706;

  public static int trade_in_upgrade = 0x7f140707;

  /**
   * 0x71a follows 0x707 from trade_in_upgrade, a step of 19. The four user_terms fields that start
   * here are consecutive, 0x71a through 0x71d.
   */
  public static int user_terms_privacy_content = 0x7f14071a;

  public static int user_terms_privacy_title = 0x7f14071b;

  public static int user_terms_userExperience_content = 0x7f14071c;

  public static int user_terms_userExperience_title = 0x7f14071d;

  /**
   * Highest ID in the class. Its entry 0x072f is 1839, so every entry index here lies between 1
   * and 1839, well inside the 16 bits the ID format allows (up to 65535).
   */
  public static int view_all = 0x7f14072f;

  /**
   * Together with the final modifier, this empty private constructor blocks both new R$string()
   * and subclassing. Callers only ever read the static fields.
   */
  private R$string() {}
}
