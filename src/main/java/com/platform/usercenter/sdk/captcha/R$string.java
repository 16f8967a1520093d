/*
 * Lists string-resource ids that code passes to Context.getString or Resources.getString to get
 * the text for the current locale and configuration; a field holds only the int id, never the
 * text. All ids share the 0x7f14 prefix, are distinct, and rise in the same order as the field
 * names, with uppercase sorting before lowercase, so gigaByteSpeed (0x7f14018f) comes before
 * gigabyteShort (0x7f140190). The fields are public and not final, so they are read at run time
 * rather than inlined and cannot be switch case labels.
 */
package com.platform.usercenter.sdk.captcha;

public final class R$string {
    /**
     * The short names abc, def, ghi, jkl, mno, pqrs, tuv and wxyz hold eight separate ids from
     * 0x7f140000 to 0x7f140733, placed among the other entries by name order rather than grouped.
     */
    public static int abc = 0x7f140000;
    /**
     * Together with abc, the 27 abc_ entries fill 0x7f140000 to 0x7f14001b without skipping a
     * value.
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
    public static int abc_toolbar_collapse_description = 0x7f14001b;
    /**
     * After app_name at 0x7f140034, neighbouring ids often skip values, so a field's place in this
     * list gives its order but not its numeric value.
     */
    public static int app_name = 0x7f140034;
    public static int appbar_scrolling_view_behavior = 0x7f140055;
    public static int bottom_sheet_behavior = 0x7f14006a;
    public static int bottomsheet_action_expand_halfway = 0x7f14006d;
    /**
     * Each size unit has a ...Short and a ...Speed entry with adjacent ids; since uppercase sorts
     * first, byteShort (0x7f140074) precedes byteSpeed (0x7f140075) while kiloByteSpeed
     * (0x7f1401aa) precedes kilobyteShort (0x7f1401ab), and the mega, giga, tera and peta pairs
     * follow the kilo pattern.
     */
    public static int byteShort = 0x7f140074;
    public static int byteSpeed = 0x7f140075;
    /**
     * The three character_counter_ entries take consecutive ids 0x7f14007d to 0x7f14007f.
     */
    public static int character_counter_content_description = 0x7f14007d;
    public static int character_counter_overflowed_content_description = 0x7f14007e;
    public static int character_counter_pattern = 0x7f14007f;
    public static int clear_text_end_icon_content_description = 0x7f14009d;
    public static int coui_allow_text = 0x7f1400cc;
    /**
     * This entry's _dark and _light siblings have the next two ids, 0x7f1400d9 and 0x7f1400da, and
     * the caller picks one of the three by id.
     */
    public static int coui_loading_rotating_json = 0x7f1400d8;
    public static int coui_loading_rotating_json_dark = 0x7f1400d9;
    public static int coui_loading_rotating_json_light = 0x7f1400da;
    public static int coui_panel_please_input_text = 0x7f1400ea;
    public static int coui_reject_text = 0x7f1400ec;
    /**
     * The two coui_security_alertdailog_ entries and coui_security_alertdialog_checkbox_msg are
     * consecutive (0x7f1400f3 to 0x7f1400f5); their spellings differ, so each must be referenced
     * exactly as declared.
     */
    public static int coui_security_alertdailog_privacy = 0x7f1400f3;
    public static int coui_security_alertdailog_statement = 0x7f1400f4;
    public static int coui_security_alertdialog_checkbox_msg = 0x7f1400f5;
    public static int coui_slide_delete = 0x7f1400f7;
    public static int coui_view_inflater_class = 0x7f140119;
    public static int def = 0x7f140124;
    public static int error_icon_content_description = 0x7f140143;
    public static int exposed_dropdown_menu_content_description = 0x7f140183;
    public static int fab_transformation_scrim_behavior = 0x7f140184;
    public static int fab_transformation_sheet_behavior = 0x7f140185;
    public static int ghi = 0x7f14018e;
    public static int gigaByteSpeed = 0x7f14018f;
    public static int gigabyteShort = 0x7f140190;
    public static int hide_bottom_view_on_scroll_behavior = 0x7f140197;
    public static int icon_content_description = 0x7f14019b;
    public static int item_view_role_description = 0x7f1401a3;
    public static int jkl = 0x7f1401a5;
    public static int kiloByteSpeed = 0x7f1401aa;
    public static int kilobyteShort = 0x7f1401ab;
    /**
     * The m3_ entries are unbroken, 15 fields from 0x7f1401cb to 0x7f1401d9.
     */
    public static int m3_ref_typeface_brand_medium = 0x7f1401cb;
    public static int m3_ref_typeface_brand_regular = 0x7f1401cc;
    public static int m3_ref_typeface_plain_medium = 0x7f1401cd;
    public static int m3_ref_typeface_plain_regular = 0x7f1401ce;
    public static int m3_sys_motion_easing_emphasized = 0x7f1401cf;
    public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f1401d0;
    public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f1401d1;
    public static int m3_sys_motion_easing_emphasized_path_data = 0x7f1401d2;
    public static int m3_sys_motion_easing_legacy = 0x7f1401d3;
    public static int m3_sys_motion_easing_legacy_accelerate = 0x7f1401d4;
    public static int m3_sys_motion_easing_legacy_decelerate = 0x7f1401d5;
    public static int m3_sys_motion_easing_linear = 0x7f1401d6;
    public static int m3_sys_motion_easing_standard = 0x7f1401d7;
    public static int m3_sys_motion_easing_standard_accelerate = 0x7f1401d8;
    public static int m3_sys_motion_easing_standard_decelerate = 0x7f1401d9;
    /**
     * The material_ entries run from 0x7f140228 to 0x7f14023d but skip 0x7f14022a and 0x7f140236,
     * so 20 fields cover a span of 22 values.
     */
    public static int material_clock_display_divider = 0x7f140228;
    public static int material_clock_toggle_content_description = 0x7f140229;
    public static int material_hour_selection = 0x7f14022b;
    public static int material_hour_suffix = 0x7f14022c;
    public static int material_minute_selection = 0x7f14022d;
    public static int material_minute_suffix = 0x7f14022e;
    public static int material_motion_easing_accelerated = 0x7f14022f;
    public static int material_motion_easing_decelerated = 0x7f140230;
    public static int material_motion_easing_emphasized = 0x7f140231;
    public static int material_motion_easing_linear = 0x7f140232;
    public static int material_motion_easing_standard = 0x7f140233;
    public static int material_slider_range_end = 0x7f140234;
    public static int material_slider_range_start = 0x7f140235;
    public static int material_timepicker_am = 0x7f140237;
    public static int material_timepicker_clock_mode_description = 0x7f140238;
    public static int material_timepicker_hour = 0x7f140239;
    public static int material_timepicker_minute = 0x7f14023a;
    public static int material_timepicker_pm = 0x7f14023b;
    public static int material_timepicker_select_time = 0x7f14023c;
    public static int material_timepicker_text_input_mode_description = 0x7f14023d;
    public static int megaByteSpeed = 0x7f14024f;
    public static int megabyteShort = 0x7f140250;
    public static int mno = 0x7f140259;
    public static int more_time_download = 0x7f14025a;
    public static int most_time_download = 0x7f14025c;
    public static int mtrl_badge_numberless_content_description = 0x7f14025d;
    public static int mtrl_chip_close_icon_content_description = 0x7f14026b;
    public static int mtrl_exceed_max_badge_number_content_description = 0x7f14026c;
    public static int mtrl_exceed_max_badge_number_suffix = 0x7f14026d;
    /**
     * The mtrl_picker_ ids also skip values, for example 0x7f140270 between a11y_prev_month and
     * announce_current_selection, and 0x7f140272 before cancel.
     */
    public static int mtrl_picker_a11y_next_month = 0x7f14026e;
    public static int mtrl_picker_a11y_prev_month = 0x7f14026f;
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
    public static int mtrl_timepicker_confirm = 0x7f14029e;
    public static int nav_app_bar_navigate_up_description = 0x7f1402a0;
    public static int nav_app_bar_open_drawer_description = 0x7f1402a1;
    public static int password_toggle_content_description = 0x7f1404e0;
    /**
     * The four path_password_ entries are consecutive at 0x7f1404e1 to 0x7f1404e4, directly after
     * password_toggle_content_description at 0x7f1404e0.
     */
    public static int path_password_eye = 0x7f1404e1;
    public static int path_password_eye_mask_strike_through = 0x7f1404e2;
    public static int path_password_eye_mask_visible = 0x7f1404e3;
    public static int path_password_strike_through = 0x7f1404e4;
    public static int petaByteSpeed = 0x7f1404e7;
    public static int petabyteShort = 0x7f1404e8;
    public static int pqrs = 0x7f1404fd;
    public static int search_menu_title = 0x7f14054e;
    public static int status_bar_notification_info_overflow = 0x7f14057b;
    /**
     * The three switch_ entries take consecutive ids 0x7f1406e8 to 0x7f1406ea.
     */
    public static int switch_loading = 0x7f1406e8;
    public static int switch_off = 0x7f1406e9;
    public static int switch_on = 0x7f1406ea;
    public static int teraByteSpeed = 0x7f1406ee;
    public static int terabyteShort = 0x7f1406ef;
    public static int tuv = 0x7f140709;
    /**
     * This and uc_captcha_title (0x7f14070f) are the only string names containing captcha, in step
     * with the two captcha-named layouts in R$layout.
     */
    public static int uc_captcha_cancel = 0x7f14070e;
    public static int uc_captcha_title = 0x7f14070f;
    public static int wxyz = 0x7f140733;
    /**
     * ymdw, ymdwhm and ymdwshm are three distinct ids, 0x7f140734 to 0x7f140736, and a lookup must
     * use the exact name.
     */
    public static int ymdw = 0x7f140734;
    public static int ymdwhm = 0x7f140735;
    public static int ymdwshm = 0x7f140736;

    /**
     * The private constructor keeps other classes from making instances; only the static fields
     * are meant to be read.
     */
    private R$string() { }
}
