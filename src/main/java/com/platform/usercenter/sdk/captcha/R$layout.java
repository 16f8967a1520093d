/*
 * Lists layout-resource ids that a caller passes to LayoutInflater.inflate or
 * Activity.setContentView to build the view tree that layout's XML describes. Each field is only a
 * key, and the XML behind it is resolved through the app's Resources at run time. All ids share
 * the 0x7f0d prefix, are distinct, and rise in the same order as the field names, with uppercase
 * sorting before lowercase and '_' after letters of either case. The fields are public, static and
 * not final, so every read sees the value the field holds at that moment, and none can be a switch
 * case label.
 */
package com.platform.usercenter.sdk.captcha;

public final class R$layout {
    /**
     * The 28 abc_ entries fill consecutive ids 0x7f0d0000 through 0x7f0d001b, one per field in
     * name order.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * The coui_ entries start at 0x7f0d0099, and from here neighbouring ids often skip values, for
     * example 0x7f0d009a to 0x7f0d009d, so an id cannot be worked out from a field's position in
     * this list.
     */
    public static int coui_alert_dialog_list_layout = 0x7f0d0099;
    public static int coui_alert_dialog_summary_item = 0x7f0d009a;
    public static int coui_bottom_alert_dialog_button_panel = 0x7f0d009d;
    /**
     * Each _tiny entry has the id right after its base layout, e.g. 0x7f0d009d and 0x7f0d009e;
     * they are distinct resources, so choosing between them is up to the caller passing the id,
     * not to resource qualifiers.
     */
    public static int coui_bottom_alert_dialog_button_panel_tiny = 0x7f0d009e;
    public static int coui_bottom_alert_dialog_layout = 0x7f0d009f;
    public static int coui_bottom_alert_dialog_layout_tiny = 0x7f0d00a0;
    public static int coui_bottom_assignment_alert_dialog_layout = 0x7f0d00a1;
    public static int coui_bottom_list_alert_dialog_layout = 0x7f0d00a2;
    public static int coui_bottom_list_alert_dialog_layout_tiny = 0x7f0d00a3;
    /**
     * The progress-dialog layouts come in horizontal and rotating pairs with adjacent ids,
     * 0x7f0d00a6/0x7f0d00a7 for the cancelable ones here and 0x7f0d010b/0x7f0d010c for the plain
     * ones below.
     */
    public static int coui_cancelable_progress_dialog_horizontal = 0x7f0d00a6;
    public static int coui_cancelable_progress_dialog_rotating = 0x7f0d00a7;
    public static int coui_center_alert_dialog_button_panel = 0x7f0d00a8;
    public static int coui_center_alert_dialog_button_panel_tiny = 0x7f0d00a9;
    public static int coui_center_alert_dialog_layout = 0x7f0d00aa;
    public static int coui_center_alert_dialog_layout_tiny = 0x7f0d00ab;
    public static int coui_center_list_alert_dialog_layout = 0x7f0d00ac;
    public static int coui_center_list_alert_dialog_layout_tiny = 0x7f0d00ad;
    /**
     * The coui_component_ statement and privacy layouts span 0x7f0d00b0 to 0x7f0d00b7, and the
     * _small_land and _tiny forms again have ids of their own.
     */
    public static int coui_component_full_page_function_privacy = 0x7f0d00b0;
    public static int coui_component_full_page_statement_with_protocol = 0x7f0d00b1;
    public static int coui_component_full_page_statement_with_protocol_small_land = 0x7f0d00b2;
    public static int coui_component_layout_privacy_checkbox = 0x7f0d00b3;
    public static int coui_component_statement_content_item = 0x7f0d00b4;
    public static int coui_component_statement_list_item = 0x7f0d00b5;
    public static int coui_component_statement_with_protocol_fixed = 0x7f0d00b6;
    public static int coui_component_statement_with_protocol_fixed_tiny = 0x7f0d00b7;
    public static int coui_custom_style_icon_with_two_text = 0x7f0d00b8;
    public static int coui_full_page_statement = 0x7f0d00bf;
    public static int coui_full_page_statement_tiny = 0x7f0d00c0;
    public static int coui_list_dialog_item = 0x7f0d00c7;
    public static int coui_list_dialog_item_recommend = 0x7f0d00c8;
    public static int coui_list_dialog_item_recommend_normal = 0x7f0d00c9;
    public static int coui_progress_dialog_horizontal = 0x7f0d010b;
    public static int coui_progress_dialog_rotating = 0x7f0d010c;
    public static int coui_rotate_alert_dialog_layout = 0x7f0d010e;
    public static int coui_security_alert_dialog_statement_or_checkbox = 0x7f0d0111;
    /**
     * The item, multichoice and singlechoice layouts take 0x7f0d0112 to 0x7f0d0114, so passing the
     * wrong one of the three inflates a different row XML without any error at the call.
     */
    public static int coui_select_dialog_item = 0x7f0d0112;
    public static int coui_select_dialog_multichoice = 0x7f0d0113;
    public static int coui_select_dialog_singlechoice = 0x7f0d0114;
    public static int coui_single_edit_bottom_alert_dialog_layout = 0x7f0d0115;
    public static int custom_dialog = 0x7f0d012f;
    /**
     * The design_ entries cover 0x7f0d0131 to 0x7f0d013f with no skipped value: 15 fields for 15
     * ids.
     */
    public static int design_bottom_navigation_item = 0x7f0d0131;
    public static int design_bottom_sheet_dialog = 0x7f0d0132;
    public static int design_layout_snackbar = 0x7f0d0133;
    public static int design_layout_snackbar_include = 0x7f0d0134;
    public static int design_layout_tab_icon = 0x7f0d0135;
    public static int design_layout_tab_text = 0x7f0d0136;
    public static int design_menu_item_action_area = 0x7f0d0137;
    public static int design_navigation_item = 0x7f0d0138;
    public static int design_navigation_item_header = 0x7f0d0139;
    public static int design_navigation_item_separator = 0x7f0d013a;
    public static int design_navigation_item_subheader = 0x7f0d013b;
    public static int design_navigation_menu = 0x7f0d013c;
    public static int design_navigation_menu_item = 0x7f0d013d;
    public static int design_text_input_end_icon = 0x7f0d013e;
    public static int design_text_input_start_icon = 0x7f0d013f;
    /**
     * Ids jump from 0x7f0d013f to 0x7f0d028f here, so code that stores or compares these values
     * should treat them as opaque keys, not as a dense range.
     */
    public static int m3_alert_dialog = 0x7f0d028f;
    public static int m3_alert_dialog_actions = 0x7f0d0290;
    public static int m3_alert_dialog_title = 0x7f0d0291;
    public static int m3_auto_complete_simple_item = 0x7f0d0292;
    /**
     * The material_ entries run without a break from 0x7f0d0298 to 0x7f0d02a5, 14 fields in name
     * order.
     */
    public static int material_chip_input_combo = 0x7f0d0298;
    public static int material_clock_display = 0x7f0d0299;
    public static int material_clock_display_divider = 0x7f0d029a;
    public static int material_clock_period_toggle = 0x7f0d029b;
    public static int material_clock_period_toggle_land = 0x7f0d029c;
    public static int material_clockface_textview = 0x7f0d029d;
    public static int material_clockface_view = 0x7f0d029e;
    public static int material_radial_view_group = 0x7f0d029f;
    public static int material_textinput_timepicker = 0x7f0d02a0;
    public static int material_time_chip = 0x7f0d02a1;
    public static int material_time_input = 0x7f0d02a2;
    public static int material_timepicker = 0x7f0d02a3;
    public static int material_timepicker_dialog = 0x7f0d02a4;
    public static int material_timepicker_textinput_display = 0x7f0d02a5;
    /**
     * The mtrl_ entries are also unbroken, 30 fields from 0x7f0d02c2 to 0x7f0d02df.
     */
    public static int mtrl_alert_dialog = 0x7f0d02c2;
    public static int mtrl_alert_dialog_actions = 0x7f0d02c3;
    public static int mtrl_alert_dialog_title = 0x7f0d02c4;
    public static int mtrl_alert_select_dialog_item = 0x7f0d02c5;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d02c6;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d02c7;
    public static int mtrl_auto_complete_simple_item = 0x7f0d02c8;
    public static int mtrl_calendar_day = 0x7f0d02c9;
    public static int mtrl_calendar_day_of_week = 0x7f0d02ca;
    public static int mtrl_calendar_days_of_week = 0x7f0d02cb;
    public static int mtrl_calendar_horizontal = 0x7f0d02cc;
    public static int mtrl_calendar_month = 0x7f0d02cd;
    public static int mtrl_calendar_month_labeled = 0x7f0d02ce;
    public static int mtrl_calendar_month_navigation = 0x7f0d02cf;
    public static int mtrl_calendar_months = 0x7f0d02d0;
    public static int mtrl_calendar_vertical = 0x7f0d02d1;
    public static int mtrl_calendar_year = 0x7f0d02d2;
    public static int mtrl_layout_snackbar = 0x7f0d02d3;
    public static int mtrl_layout_snackbar_include = 0x7f0d02d4;
    public static int mtrl_navigation_rail_item = 0x7f0d02d5;
    public static int mtrl_picker_actions = 0x7f0d02d6;
    public static int mtrl_picker_dialog = 0x7f0d02d7;
    public static int mtrl_picker_fullscreen = 0x7f0d02d8;
    public static int mtrl_picker_header_dialog = 0x7f0d02d9;
    public static int mtrl_picker_header_fullscreen = 0x7f0d02da;
    public static int mtrl_picker_header_selection_text = 0x7f0d02db;
    public static int mtrl_picker_header_title_text = 0x7f0d02dc;
    public static int mtrl_picker_header_toggle = 0x7f0d02dd;
    public static int mtrl_picker_text_input_date = 0x7f0d02de;
    public static int mtrl_picker_text_input_date_range = 0x7f0d02df;
    /**
     * The notification_ ids are not contiguous: 0x7f0d02e3 is followed by 0x7f0d02e5, and
     * 0x7f0d02e6 by 0x7f0d02e8.
     */
    public static int notification_action = 0x7f0d02e2;
    public static int notification_action_tombstone = 0x7f0d02e3;
    public static int notification_media_action = 0x7f0d02e5;
    public static int notification_media_cancel_action = 0x7f0d02e6;
    public static int notification_template_big_media = 0x7f0d02e8;
    public static int notification_template_big_media_custom = 0x7f0d02e9;
    public static int notification_template_big_media_narrow = 0x7f0d02ea;
    public static int notification_template_big_media_narrow_custom = 0x7f0d02eb;
    public static int notification_template_custom_big = 0x7f0d02ec;
    public static int notification_template_icon_group = 0x7f0d02ed;
    public static int notification_template_lines_media = 0x7f0d02ee;
    public static int notification_template_media = 0x7f0d02ef;
    public static int notification_template_media_custom = 0x7f0d02f0;
    public static int notification_template_part_chronometer = 0x7f0d02f1;
    public static int notification_template_part_time = 0x7f0d02f2;
    /**
     * These select_dialog_ names resemble the coui_select_dialog_ and mtrl_alert_select_dialog_
     * entries but hold different ids, so swapping one field for another changes which XML is
     * inflated.
     */
    public static int select_dialog_item_material = 0x7f0d031b;
    public static int select_dialog_multichoice_material = 0x7f0d031c;
    public static int select_dialog_singlechoice_material = 0x7f0d031d;
    public static int support_simple_spinner_dropdown_item = 0x7f0d0330;
    /**
     * This and widget_uc_captcha_dialog_layout (0x7f0d0350) are the only layout names containing
     * captcha, and they are separate resources with ids 0x7f0d0336 and 0x7f0d0350.
     */
    public static int uc_captcha_dialog_content = 0x7f0d0336;
    public static int widget_center_dialog_layout = 0x7f0d034f;
    public static int widget_uc_captcha_dialog_layout = 0x7f0d0350;

    /**
     * The private constructor keeps other classes from making instances, since only the static
     * fields are used.
     */
    private R$layout() { }
}
