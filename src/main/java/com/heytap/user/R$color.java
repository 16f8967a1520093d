/*
 * Keeps a flat table of named int identifiers for colors, with one public static field per name.
 * Each field gets its number from its initializer when the class is first initialized. Nothing in
 * the class reads or changes these fields: other code reads a field by name to get its number. The
 * fields are listed in character-code order of their names, the numbers rise in the same order,
 * and every number begins with 0x7f06, so all of them are positive ints.
 */
package com.heytap.user;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * created from outside. The static fields are its whole use, and code reaches them as
 * R$color.name. The '$' is a legal identifier character, so it is simply part of this top-level
 * class's name.
 */
public final class R$color {
    /**
     * The fields are public static int but not final, so none is a constant variable. Code that
     * reads one fetches it at run time rather than copying the number into the caller. Such a
     * field also cannot be used as a switch case label, because a case label needs a constant
     * expression. Any code can assign a new number to a field, and every later reader sees that
     * number, since each name has only one static copy.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f0600e4;
    public static int abc_background_cache_hint_selector_material_light = 0x7f0600e5;
    public static int abc_btn_colored_borderless_text_material = 0x7f0600e6;
    public static int abc_btn_colored_text_material = 0x7f0600e7;
    public static int abc_color_highlight_material = 0x7f0600e8;
    public static int abc_decor_view_status_guard = 0x7f0600e9;
    public static int abc_decor_view_status_guard_light = 0x7f0600ea;
    public static int abc_hint_foreground_material_dark = 0x7f0600eb;
    public static int abc_hint_foreground_material_light = 0x7f0600ec;
    public static int abc_primary_text_disable_only_material_dark = 0x7f0600ed;
    public static int abc_primary_text_disable_only_material_light = 0x7f0600ee;
    public static int abc_primary_text_material_dark = 0x7f0600ef;
    public static int abc_primary_text_material_light = 0x7f0600f0;
    public static int abc_search_url_text = 0x7f0600f1;
    public static int abc_search_url_text_normal = 0x7f0600f2;
    public static int abc_search_url_text_pressed = 0x7f0600f3;
    public static int abc_search_url_text_selected = 0x7f0600f4;
    public static int abc_secondary_text_material_dark = 0x7f0600f5;
    public static int abc_secondary_text_material_light = 0x7f0600f6;
    /**
     * The abc_tint_ names run from 0x7f0600f7 to 0x7f0600fc, each one more than the last, so
     * within a run of neighbouring names the numbers can be contiguous.
     */
    public static int abc_tint_btn_checkable = 0x7f0600f7;
    public static int abc_tint_default = 0x7f0600f8;
    public static int abc_tint_edittext = 0x7f0600f9;
    public static int abc_tint_seek_thumb = 0x7f0600fa;
    public static int abc_tint_spinner = 0x7f0600fb;
    public static int abc_tint_switch_track = 0x7f0600fc;
    /**
     * The numbers are not always contiguous. abc_tint_switch_track is 0x7f0600fc and
     * accent_material_dark is 0x7f060107, a step of 11. So a field's number cannot be worked out
     * from its neighbour's, and each name must be read directly.
     */
    public static int accent_material_dark = 0x7f060107;
    public static int accent_material_light = 0x7f060108;
    public static int androidx_core_ripple_material_light = 0x7f06010b;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06010c;
    public static int background_floating_material_dark = 0x7f06011c;
    public static int background_floating_material_light = 0x7f06011d;
    public static int background_material_dark = 0x7f060120;
    public static int background_material_light = 0x7f060121;
    /**
     * black is 0x7f060125 and black_translucent is 0x7f06012b, six apart. Names that look like a
     * pair do not sit at fixed offsets from each other.
     */
    public static int black = 0x7f060125;
    public static int black_translucent = 0x7f06012b;
    public static int blue = 0x7f06012c;
    public static int blue_dark = 0x7f06012d;
    public static int blue_dark_translucent = 0x7f06012e;
    public static int blue_light = 0x7f06012f;
    public static int blue_light_translucent = 0x7f060130;
    public static int blue_translucent = 0x7f060131;
    /**
     * bright_foreground_disabled_material_dark is 0x7f060139, one more than blue_translucent's
     * 0x7f060131 plus 8. The step between neighbours varies across the table, so a lookup must
     * always go by name.
     */
    public static int bright_foreground_disabled_material_dark = 0x7f060139;
    public static int bright_foreground_disabled_material_light = 0x7f06013a;
    public static int bright_foreground_inverse_material_dark = 0x7f06013b;
    public static int bright_foreground_inverse_material_light = 0x7f06013c;
    public static int bright_foreground_material_dark = 0x7f06013d;
    public static int bright_foreground_material_light = 0x7f06013e;
    public static int button_material_dark = 0x7f060140;
    public static int button_material_light = 0x7f060141;
    public static int button_press = 0x7f060142;
    public static int cardview_dark_background = 0x7f060146;
    public static int cardview_light_background = 0x7f060147;
    public static int cardview_shadow_end_color = 0x7f060148;
    public static int cardview_shadow_start_color = 0x7f060149;
    public static int chocolate = 0x7f06014f;
    public static int chocolate_translucent = 0x7f060150;
    /**
     * colorAccent comes before color_000000 because the names are ordered by character code, and
     * 'A' (65) is lower than '_' (95). For the same reason, colorPrimary and colorPrimaryDark also
     * come before every color_ name.
     */
    public static int colorAccent = 0x7f060154;
    public static int colorPrimary = 0x7f060155;
    public static int colorPrimaryDark = 0x7f060156;
    /**
     * color_000000 is 0x7f060157, one more than colorPrimaryDark's 0x7f060156. The jump from the
     * camel-case names to the underscore names does not reset the numbering.
     */
    public static int color_000000 = 0x7f060157;
    public static int color_0985FF = 0x7f06015a;
    public static int color_0F0D0D = 0x7f06015b;
    public static int color_111111 = 0x7f06015c;
    public static int color_121212 = 0x7f06015d;
    public static int color_1977F3 = 0x7f06015f;
    public static int color_1A000000 = 0x7f060160;
    public static int color_1AF8F8F8 = 0x7f060162;
    public static int color_1F000000 = 0x7f060163;
    public static int color_1F2EC84E = 0x7f060164;
    public static int color_262626 = 0x7f06016c;
    public static int color_2DC84D = 0x7f060170;
    public static int color_2EC84E = 0x7f060171;
    public static int color_33000000 = 0x7f060174;
    public static int color_333333 = 0x7f060175;
    public static int color_33999999 = 0x7f060176;
    public static int color_37DDDADA = 0x7f060179;
    public static int color_40000000 = 0x7f06017a;
    public static int color_4D000000 = 0x7f06017b;
    public static int color_4DE5E5E5 = 0x7f06017c;
    /**
     * color_4cd964 follows color_4DE5E5E5 because uppercase 'D' (68) has a lower code than
     * lowercase 'c' (99). Mixed-case names therefore sort by raw character code, not
     * alphabetically without regard to case.
     */
    public static int color_4cd964 = 0x7f06017d;
    public static int color_66000000 = 0x7f060181;
    public static int color_666666 = 0x7f060182;
    public static int color_80000000 = 0x7f060184;
    public static int color_80FFFFFF = 0x7f060185;
    public static int color_99000000 = 0x7f06018b;
    public static int color_999999 = 0x7f06018c;
    public static int color_99ffffff = 0x7f06018d;
    public static int color_A8A8A8 = 0x7f06018e;
    public static int color_B3000000 = 0x7f06018f;
    public static int color_B8000000 = 0x7f060190;
    public static int color_BFBFBF = 0x7f060192;
    public static int color_CC000000 = 0x7f060195;
    public static int color_D9111111 = 0x7f060199;
    public static int color_E0E0E0 = 0x7f06019a;
    /**
     * color_EDEDED is 0x7f06019e and color_F2262626 is 0x7f0601a1, a step of 3. The step changes
     * even within a run of names that share a prefix.
     */
    public static int color_EDEDED = 0x7f06019e;
    public static int color_F2262626 = 0x7f0601a1;
    public static int color_F2F2F2 = 0x7f0601a2;
    public static int color_F34141 = 0x7f0601a5;
    public static int color_F4F4F4 = 0x7f0601a7;
    public static int color_F5F5F5 = 0x7f0601a9;
    /**
     * color_FF6712 (0x7f0601ae) and color_ff6712 (0x7f060282) are two separate fields with
     * different numbers, because Java identifiers are case-sensitive. Writing one where the other
     * was meant still compiles, so the exact case of the name decides which number is read.
     */
    public static int color_F85C19 = 0x7f0601aa;
    public static int color_FA9C2F = 0x7f0601ac;
    public static int color_FF6712 = 0x7f0601ae;
    public static int color_FFD11F = 0x7f0601af;
    public static int color_FFF7EE = 0x7f0601b0;
    /**
     * color_about_us_bg follows color_FFF7EE because every uppercase letter has a lower code than
     * any lowercase letter. The numbers continue without a gap here: 0x7f0601b0 is followed by
     * 0x7f0601b1.
     */
    public static int color_about_us_bg = 0x7f0601b1;
    public static int color_about_us_bottom_text = 0x7f0601b2;
    public static int color_about_us_title_text = 0x7f0601b3;
    /**
     * color_about_us_title_text is 0x7f0601b3 and color_account_invite_code_bg is 0x7f0601b6, a
     * step of 3. This is another point where consecutive names do not get consecutive numbers.
     */
    public static int color_account_invite_code_bg = 0x7f0601b6;
    public static int color_account_invite_code_input = 0x7f0601b7;
    public static int color_account_invite_code_input_bar_error = 0x7f0601b8;
    public static int color_account_invite_code_input_bar_normal = 0x7f0601b9;
    public static int color_account_invite_code_input_hint = 0x7f0601ba;
    public static int color_account_invite_code_successful_claim_description = 0x7f0601bb;
    public static int color_account_invite_code_text = 0x7f0601bc;
    public static int color_account_invite_friend_available_credit_bg = 0x7f0601bd;
    public static int color_account_invite_friend_available_credit_item_bg = 0x7f0601be;
    public static int color_account_invite_friend_available_credit_item_divider = 0x7f0601bf;
    public static int color_account_invite_friend_available_credit_item_hint = 0x7f0601c0;
    public static int color_account_invite_friend_available_credit_item_text = 0x7f0601c1;
    public static int color_account_invite_friend_available_credit_pending_bg = 0x7f0601c2;
    public static int color_account_invite_friend_available_credit_pending_hint = 0x7f0601c3;
    public static int color_account_invite_friend_available_credit_pending_title = 0x7f0601c4;
    public static int color_account_invite_friend_available_credit_text = 0x7f0601c5;
    public static int color_account_invite_friend_bg = 0x7f0601c6;
    public static int color_account_invite_friend_button = 0x7f0601c7;
    public static int color_account_invite_friend_code = 0x7f0601c8;
    public static int color_account_invite_friend_content_bg = 0x7f0601c9;
    public static int color_account_invite_friend_copy_hint_bg = 0x7f0601ca;
    public static int color_account_invite_friend_copy_hint_text = 0x7f0601cb;
    public static int color_account_invite_friend_share_bg = 0x7f0601cc;
    public static int color_account_invite_friend_share_divider = 0x7f0601cd;
    public static int color_account_invite_friend_share_title = 0x7f0601ce;
    public static int color_account_invite_friend_text = 0x7f0601cf;
    public static int color_account_notification_bg = 0x7f0601d0;
    public static int color_account_notification_text = 0x7f0601d1;
    public static int color_account_red_cable_progress_bg = 0x7f0601d2;
    public static int color_account_red_cable_progress_indicator = 0x7f0601d3;
    public static int color_account_reward_card_bg = 0x7f0601d4;
    public static int color_account_reward_card_divider = 0x7f0601d5;
    public static int color_account_reward_title_text = 0x7f0601d6;
    public static int color_account_setting_background = 0x7f0601d7;
    public static int color_account_setting_country_region_bg = 0x7f0601d8;
    public static int color_account_setting_logout = 0x7f0601d9;
    public static int color_account_user_level_bg = 0x7f0601da;
    public static int color_account_user_level_stroke = 0x7f0601db;
    public static int color_account_user_rcc_button_ripple = 0x7f0601dc;
    public static int color_account_user_rcc_button_stroke = 0x7f0601dd;
    public static int color_account_user_rcc_button_text = 0x7f0601de;
    /**
     * color_address_add_hint_bg is 0x7f0601e6, twelve past color_account_user_rcc_button_text at
     * 0x7f0601de. The address names then skip again, from 0x7f0601ea to 0x7f0601f1 and on to
     * 0x7f0601fa.
     */
    public static int color_address_add_hint_bg = 0x7f0601e6;
    public static int color_address_add_hint_text = 0x7f0601e7;
    public static int color_address_add_second_title = 0x7f0601ea;
    public static int color_address_enter_pin_code_back = 0x7f0601f1;
    public static int color_address_select_bg = 0x7f0601fa;
    public static int color_address_select_content_bg = 0x7f0601fb;
    public static int color_address_title = 0x7f0601fe;
    public static int color_article_footer_bg = 0x7f060208;
    public static int color_article_footer_button = 0x7f060209;
    public static int color_article_footer_button_title = 0x7f06020a;
    public static int color_article_footer_divider = 0x7f06020b;
    public static int color_article_relative_things_action = 0x7f06020c;
    public static int color_article_relative_things_content_bg = 0x7f06020d;
    public static int color_article_relative_things_desc = 0x7f06020e;
    public static int color_article_relative_things_dialog_bg = 0x7f06020f;
    public static int color_article_relative_things_name = 0x7f060210;
    public static int color_article_relative_things_price = 0x7f060211;
    public static int color_article_relative_things_stroke = 0x7f060212;
    public static int color_article_share_bg = 0x7f060213;
    public static int color_article_share_copy = 0x7f060214;
    public static int color_article_share_divider = 0x7f060215;
    public static int color_article_share_text = 0x7f060216;
    public static int color_article_topic_bg = 0x7f060217;
    public static int color_article_topic_mask = 0x7f060218;
    public static int color_article_topic_text = 0x7f060219;
    /**
     * color_campaign_message_content_bg is 0x7f06022f, after color_article_topic_text at
     * 0x7f060219, a step of 22. Where a step is large, the range between the two numbers belongs
     * to no field in this class.
     */
    public static int color_campaign_message_content_bg = 0x7f06022f;
    public static int color_card_bg = 0x7f060230;
    public static int color_country_picker_bg = 0x7f060240;
    public static int color_country_picker_confirm_bg = 0x7f060241;
    public static int color_country_picker_confirm_text = 0x7f060242;
    public static int color_country_picker_country = 0x7f060243;
    public static int color_country_picker_country_code = 0x7f060244;
    public static int color_country_picker_country_selected = 0x7f060245;
    public static int color_country_picker_footer_divider = 0x7f060246;
    public static int color_country_picker_language = 0x7f060247;
    public static int color_country_picker_option_bg_solid = 0x7f060248;
    public static int color_country_picker_option_bg_stroke = 0x7f060249;
    public static int color_country_picker_region = 0x7f06024a;
    public static int color_country_picker_title = 0x7f06024b;
    public static int color_country_picker_title_bg = 0x7f06024c;
    public static int color_coupon_title = 0x7f06024d;
    public static int color_cover_placeholder_white = 0x7f06024e;
    /**
     * color_d4d4d4 follows color_cover_placeholder_white because names whose suffix is hex-like
     * digits and lowercase letters sort among the other lowercase names, not in a group of their
     * own.
     */
    public static int color_d4d4d4 = 0x7f06024f;
    public static int color_dcdcdc = 0x7f060252;
    public static int color_dedede = 0x7f060253;
    public static int color_device_brand_background = 0x7f060254;
    public static int color_device_brand_gradient = 0x7f060255;
    public static int color_device_brand_selected = 0x7f060256;
    public static int color_device_brand_text = 0x7f060257;
    public static int color_device_card_bg_color = 0x7f060258;
    public static int color_device_name = 0x7f060259;
    public static int color_device_outlined_button_ripple_color = 0x7f06025a;
    public static int color_device_outlined_button_text_color = 0x7f06025b;
    public static int color_device_page_bg = 0x7f06025c;
    public static int color_device_register_device_bg = 0x7f06025d;
    public static int color_device_register_device_checkbox_text = 0x7f06025e;
    public static int color_device_register_device_confirm_bg = 0x7f06025f;
    public static int color_device_register_device_confirm_text = 0x7f060260;
    public static int color_device_register_device_confirm_unable_bg = 0x7f060261;
    public static int color_device_register_device_confirm_unable_text = 0x7f060262;
    public static int color_device_register_device_progress_bar = 0x7f060263;
    public static int color_device_register_device_shadow = 0x7f060264;
    public static int color_device_register_device_title_text = 0x7f060265;
    public static int color_device_service_center_outlined_button_ripple = 0x7f060266;
    public static int color_device_service_center_outlined_button_stroke = 0x7f060267;
    public static int color_device_service_center_outlined_button_text = 0x7f060268;
    public static int color_device_status = 0x7f060269;
    public static int color_device_switch_button_bg = 0x7f06026a;
    public static int color_device_switch_button_bg_ripple = 0x7f06026b;
    public static int color_device_switch_device_device_name_text = 0x7f06026c;
    /**
     * color_discover_live_tag is 0x7f06026e, two past color_device_switch_device_device_name_text
     * at 0x7f06026c. The order of the numbers follows the order of the names, not the feature a
     * name mentions.
     */
    public static int color_discover_live_tag = 0x7f06026e;
    public static int color_e3e3e3 = 0x7f060271;
    public static int color_e5e5e5 = 0x7f060272;
    public static int color_e92b26 = 0x7f060273;
    public static int color_eeeeee = 0x7f060276;
    public static int color_f50514 = 0x7f06027f;
    public static int color_f8f8f8 = 0x7f060281;
    public static int color_ff6712 = 0x7f060282;
    /**
     * color_ffffff is 0x7f060285. It is a separate field from color_FFF7EE and the other uppercase
     * names, and it sorts after them and after color_ff6712.
     */
    public static int color_ffffff = 0x7f060285;
    public static int color_find_content_background = 0x7f060286;
    public static int color_find_drawer_background = 0x7f060287;
    public static int color_find_drawer_filter_bottom_left_bg = 0x7f060288;
    public static int color_find_drawer_filter_bottom_left_ripple = 0x7f060289;
    public static int color_find_drawer_filter_bottom_right_bg = 0x7f06028a;
    public static int color_find_drawer_filter_bottom_right_ripple = 0x7f06028b;
    public static int color_find_drawer_filter_bottom_text = 0x7f06028c;
    public static int color_find_drawer_filter_hint = 0x7f06028d;
    public static int color_find_drawer_filter_input = 0x7f06028e;
    public static int color_find_drawer_filter_input_stroke = 0x7f06028f;
    public static int color_find_drawer_filter_title = 0x7f060290;
    public static int color_find_drawer_filter_to = 0x7f060291;
    public static int color_find_filter_background = 0x7f060292;
    public static int color_find_filter_background_top = 0x7f060293;
    public static int color_find_filter_bar_divider = 0x7f060294;
    public static int color_find_filter_bg_select_solid = 0x7f060295;
    public static int color_find_filter_bg_select_stroke = 0x7f060296;
    public static int color_find_filter_bg_unselect_solid = 0x7f060297;
    public static int color_find_filter_bg_unselect_stroke = 0x7f060298;
    public static int color_find_filter_default = 0x7f060299;
    public static int color_find_filter_divider = 0x7f06029a;
    public static int color_find_filter_selected = 0x7f06029b;
    public static int color_find_filter_window_background = 0x7f06029c;
    public static int color_find_filter_window_shadow = 0x7f06029d;
    public static int color_find_filter_window_text = 0x7f06029e;
    public static int color_find_filter_window_text_unselected = 0x7f06029f;
    public static int color_find_filtered_option_bg = 0x7f0602a0;
    public static int color_find_filtered_option_ripple = 0x7f0602a1;
    public static int color_find_filtered_option_text = 0x7f0602a2;
    public static int color_find_tab_thumb = 0x7f0602a3;
    public static int color_find_tab_title = 0x7f0602a4;
    public static int color_find_tab_title_selected = 0x7f0602a5;
    public static int color_fixed_banner_hint = 0x7f0602a6;
    public static int color_fixed_banner_mask = 0x7f0602a7;
    public static int color_fixed_banner_text = 0x7f0602a8;
    public static int color_fixed_pic_more_bg = 0x7f0602a9;
    public static int color_flexible_kv_action_title = 0x7f0602aa;
    public static int color_flexible_kv_bottom_button = 0x7f0602ab;
    public static int color_flexible_kv_bottom_outlined_button_ripple_color = 0x7f0602ac;
    public static int color_flexible_kv_bottom_outlined_button_stroke_color = 0x7f0602ad;
    public static int color_flexible_kv_bottom_outlined_button_text_color = 0x7f0602ae;
    public static int color_flexible_kv_bottom_topic = 0x7f0602af;
    public static int color_flexible_kv_date = 0x7f0602b0;
    public static int color_flexible_kv_desc = 0x7f0602b1;
    public static int color_flexible_kv_price = 0x7f0602b2;
    public static int color_flexible_kv_tag = 0x7f0602b3;
    public static int color_flexible_kv_title = 0x7f0602b4;
    public static int color_flexible_live_bg = 0x7f0602b5;
    /**
     * The color_general_ names run from 0x7f0602b6 to 0x7f0602db without a gap, so a change in the
     * name prefix does not by itself mean a jump in number.
     */
    public static int color_general_confirm_dialog_bg = 0x7f0602b6;
    public static int color_general_confirm_dialog_button_bg = 0x7f0602b7;
    public static int color_general_confirm_dialog_button_ripple = 0x7f0602b8;
    public static int color_general_confirm_dialog_button_text = 0x7f0602b9;
    public static int color_general_confirm_dialog_content = 0x7f0602ba;
    public static int color_general_confirm_dialog_title = 0x7f0602bb;
    public static int color_general_dark_btn_bg = 0x7f0602bc;
    public static int color_general_dark_btn_ripple = 0x7f0602bd;
    public static int color_general_dark_btn_text = 0x7f0602be;
    public static int color_general_dialog_content_text = 0x7f0602bf;
    public static int color_general_dialog_title_text = 0x7f0602c0;
    public static int color_general_light_btn_bg_stroke = 0x7f0602c1;
    public static int color_general_light_btn_ripple = 0x7f0602c2;
    public static int color_general_light_btn_text = 0x7f0602c3;
    public static int color_general_loading_button_ripple = 0x7f0602c4;
    public static int color_general_loading_button_stroke = 0x7f0602c5;
    public static int color_general_loading_button_text = 0x7f0602c6;
    public static int color_general_menu_bg = 0x7f0602c7;
    public static int color_general_menu_divider = 0x7f0602c8;
    public static int color_general_menu_info_text = 0x7f0602c9;
    public static int color_general_menu_text = 0x7f0602ca;
    public static int color_general_progress_loading_text = 0x7f0602cb;
    public static int color_general_section_title_bg = 0x7f0602cc;
    public static int color_general_section_title_button_text = 0x7f0602cd;
    public static int color_general_section_title_text = 0x7f0602ce;
    public static int color_general_setting_new_bg = 0x7f0602cf;
    public static int color_general_setting_new_text = 0x7f0602d0;
    public static int color_general_setting_right_text = 0x7f0602d1;
    public static int color_general_setting_terms = 0x7f0602d2;
    public static int color_general_tool_bar_background = 0x7f0602d3;
    public static int color_general_tool_bar_bottom_line = 0x7f0602d4;
    public static int color_general_tool_bar_divider = 0x7f0602d5;
    public static int color_general_tool_bar_right_icon_tint = 0x7f0602d6;
    public static int color_general_tool_bar_title = 0x7f0602d7;
    public static int color_general_two_button_left = 0x7f0602d8;
    public static int color_general_two_button_left_ripple = 0x7f0602d9;
    public static int color_general_two_button_right = 0x7f0602da;
    public static int color_general_two_button_right_text = 0x7f0602db;
    /**
     * color_home_advantage_divider is 0x7f0602df, four past color_general_two_button_right_text at
     * 0x7f0602db.
     */
    public static int color_home_advantage_divider = 0x7f0602df;
    public static int color_home_advert_background = 0x7f0602e0;
    public static int color_home_advert_foreground_ripple = 0x7f0602e1;
    public static int color_home_advert_more = 0x7f0602e2;
    public static int color_home_advert_title = 0x7f0602e3;
    public static int color_home_background = 0x7f0602e4;
    public static int color_home_banner_bg = 0x7f0602e5;
    public static int color_home_banner_button = 0x7f0602e6;
    public static int color_home_banner_button_bg = 0x7f0602e7;
    public static int color_home_banner_button_bg_dark = 0x7f0602e8;
    public static int color_home_banner_button_bg_ripple = 0x7f0602e9;
    public static int color_home_banner_button_dark = 0x7f0602ea;
    public static int color_home_banner_button_stroke = 0x7f0602eb;
    public static int color_home_banner_button_stroke_reverse = 0x7f0602ec;
    public static int color_home_banner_desc = 0x7f0602ed;
    public static int color_home_banner_desc_reverse = 0x7f0602ee;
    public static int color_home_banner_price = 0x7f0602ef;
    public static int color_home_banner_price_outline = 0x7f0602f0;
    public static int color_home_banner_price_reverse = 0x7f0602f1;
    public static int color_home_banner_tab_background = 0x7f0602f2;
    public static int color_home_banner_tab_progress = 0x7f0602f3;
    public static int color_home_banner_title = 0x7f0602f4;
    public static int color_home_banner_title_reverse = 0x7f0602f5;
    public static int color_home_brand_mask = 0x7f0602f6;
    public static int color_home_coupon_button_stroke = 0x7f0602f9;
    public static int color_home_coupon_title_end = 0x7f0602fa;
    public static int color_home_event_bg_edge = 0x7f0602fb;
    public static int color_home_event_bg_middle = 0x7f0602fc;
    public static int color_home_header_background = 0x7f0602fd;
    public static int color_home_lantern_text = 0x7f0602fe;
    public static int color_home_product_background_ripple = 0x7f0602ff;
    public static int color_home_tag_text = 0x7f060300;
    public static int color_horizontal_operate_background = 0x7f060301;
    public static int color_horizontal_operate_button = 0x7f060302;
    public static int color_horizontal_operate_desc = 0x7f060303;
    public static int color_horizontal_operate_price = 0x7f060304;
    public static int color_horizontal_operate_title = 0x7f060305;
    public static int color_imaeg_placeholder = 0x7f060306;
    /**
     * color_main_brand_tab_selected_text is 0x7f06030f, nine past the field before it at
     * 0x7f060306. Name prefixes give no hint of where a jump will fall.
     */
    public static int color_main_brand_tab_selected_text = 0x7f06030f;
    public static int color_main_brand_tab_un_selected_text = 0x7f060310;
    public static int color_main_tab_selected_text = 0x7f060311;
    public static int color_main_tab_un_selected_text = 0x7f060312;
    public static int color_me_account_env_switch_background = 0x7f060313;
    public static int color_me_background = 0x7f060314;
    public static int color_me_message_bg = 0x7f060315;
    public static int color_me_message_clear_cache_loading = 0x7f060316;
    public static int color_me_message_clear_cache_loading_background = 0x7f060317;
    public static int color_me_message_empty_hint = 0x7f060318;
    public static int color_me_message_item_date = 0x7f060319;
    public static int color_me_message_item_not_new = 0x7f06031a;
    public static int color_me_message_item_title = 0x7f06031b;
    public static int color_me_message_spread_bg = 0x7f06031c;
    public static int color_me_message_spread_line = 0x7f06031d;
    public static int color_me_message_system_content = 0x7f06031e;
    public static int color_me_message_system_date = 0x7f06031f;
    public static int color_me_message_system_title = 0x7f060320;
    public static int color_me_message_tab_indicate = 0x7f060321;
    public static int color_me_message_tab_title = 0x7f060322;
    public static int color_me_title_account = 0x7f060323;
    public static int color_me_title_background = 0x7f060324;
    public static int color_me_user_info_name = 0x7f060325;
    public static int color_message_content_bg = 0x7f060326;
    public static int color_message_date = 0x7f060327;
    public static int color_message_divider = 0x7f060328;
    public static int color_message_icon_placeholder = 0x7f060329;
    public static int color_message_new = 0x7f06032a;
    public static int color_message_new_bg = 0x7f06032b;
    public static int color_my_general_menu_text = 0x7f06032c;
    public static int color_my_purchases = 0x7f06032d;
    public static int color_my_purchases_background = 0x7f06032e;
    public static int color_notification_bg = 0x7f06032f;
    public static int color_notification_button = 0x7f060330;
    public static int color_notification_desc = 0x7f060331;
    public static int color_notification_divider = 0x7f060332;
    public static int color_notification_mask = 0x7f060333;
    public static int color_notification_text = 0x7f060334;
    public static int color_notification_title_gradient_end = 0x7f060335;
    public static int color_notification_title_gradient_start = 0x7f060336;
    public static int color_notification_window_title = 0x7f060337;
    public static int color_official_message_content = 0x7f060338;
    public static int color_official_message_cover = 0x7f060339;
    public static int color_official_message_title = 0x7f06033a;
    public static int color_page_support_background = 0x7f06033b;
    /**
     * color_product_list_background is 0x7f060340, after color_page_support_background at
     * 0x7f06033b, a step of 5.
     */
    public static int color_product_list_background = 0x7f060340;
    public static int color_product_tag = 0x7f060341;
    public static int color_product_tag_hover = 0x7f060342;
    public static int color_product_tag_text = 0x7f060343;
    public static int color_product_tag_text_hover = 0x7f060344;
    public static int color_purchase_share_dialog_title = 0x7f060345;
    public static int color_refresh_hint = 0x7f060346;
    public static int color_ripple_white_pressed = 0x7f060348;
    public static int color_slide_notice_bg = 0x7f060355;
    public static int color_slide_notice_content = 0x7f060356;
    public static int color_slide_notice_divider = 0x7f060357;
    public static int color_splash_btn_bg = 0x7f06035b;
    public static int color_splash_text = 0x7f06035c;
    public static int color_store_category_desc = 0x7f060361;
    public static int color_store_category_more = 0x7f060362;
    public static int color_store_category_title = 0x7f060363;
    public static int color_store_center_address_detail = 0x7f060364;
    public static int color_store_center_button = 0x7f060365;
    public static int color_store_center_name = 0x7f060366;
    public static int color_store_coupon_background = 0x7f060367;
    public static int color_store_coupon_button = 0x7f060368;
    public static int color_store_coupon_date = 0x7f06036a;
    public static int color_store_coupon_value = 0x7f06036c;
    public static int color_store_cover_background = 0x7f06036d;
    public static int color_store_event_title = 0x7f06036e;
    public static int color_store_filter_apply = 0x7f06036f;
    public static int color_store_filter_attribute = 0x7f060370;
    public static int color_store_filter_content = 0x7f060373;
    public static int color_store_filter_mask = 0x7f060374;
    public static int color_store_filter_new = 0x7f060375;
    public static int color_store_filter_option = 0x7f060376;
    public static int color_store_filter_option_disable = 0x7f060377;
    public static int color_store_product_background = 0x7f06037a;
    public static int color_store_product_color = 0x7f06037b;
    public static int color_store_product_color_place_holder = 0x7f06037c;
    public static int color_store_product_compare_desc = 0x7f06037d;
    public static int color_store_product_compare_name = 0x7f06037e;
    public static int color_store_product_compare_price = 0x7f06037f;
    public static int color_store_product_desc = 0x7f060380;
    public static int color_store_product_discount = 0x7f060381;
    public static int color_store_product_discount_background = 0x7f060382;
    public static int color_store_product_name = 0x7f060383;
    public static int color_store_product_origin_price = 0x7f060384;
    public static int color_store_product_price = 0x7f060385;
    public static int color_store_surprise_img_end = 0x7f060386;
    public static int color_store_surprise_img_start = 0x7f060387;
    public static int color_store_surprise_more = 0x7f060388;
    public static int color_store_surprise_timer = 0x7f060389;
    public static int color_store_surprise_timer_divider = 0x7f06038a;
    public static int color_store_surprise_timer_hour = 0x7f06038b;
    public static int color_store_surprise_timer_second = 0x7f06038c;
    public static int color_store_surprise_title = 0x7f06038d;
    public static int color_support_device_insurance_bg = 0x7f060394;
    public static int color_support_device_insurance_button = 0x7f060395;
    public static int color_support_device_insurance_status_out_of_warranty = 0x7f060396;
    public static int color_support_device_insurance_status_under_used = 0x7f060397;
    public static int color_support_device_insurance_status_under_warranty = 0x7f060398;
    public static int color_support_device_insurance_text = 0x7f060399;
    public static int color_support_device_insurance_title = 0x7f06039a;
    public static int color_support_device_switch_dialog_item_bg = 0x7f06039b;
    public static int color_support_device_switch_dialog_item_border = 0x7f06039c;
    /**
     * color_tips_hint_bg is 0x7f0603b1, after color_support_device_switch_dialog_item_border at
     * 0x7f06039c, a step of 21.
     */
    public static int color_tips_hint_bg = 0x7f0603b1;
    public static int color_title = 0x7f0603b2;
    public static int color_toast_ffffff_hint = 0x7f0603b3;
    public static int color_topic_ripple_bg = 0x7f0603b4;
    public static int color_topic_small_mask = 0x7f0603b5;
    public static int color_topic_small_title = 0x7f0603b6;
    public static int color_video_bg = 0x7f0603b9;
    public static int color_welcome_gift_dialog_accept = 0x7f0603c0;
    public static int color_welcome_gift_dialog_accept_bg = 0x7f0603c1;
    public static int color_welcome_gift_dialog_bg = 0x7f0603c2;
    public static int color_welcome_gift_dialog_button_ripple = 0x7f0603c3;
    public static int color_welcome_gift_dialog_cancel = 0x7f0603c4;
    /**
     * cyan is 0x7f0608f6, while the field before it, color_welcome_gift_dialog_cancel, is
     * 0x7f0603c4. That is a jump of 0x532, or 1330 (0x8f6 is 2294 and 0x3c4 is 964). The range
     * between them holds no field of this class, so reading a number in that range gives no name.
     */
    public static int cyan = 0x7f0608f6;
    public static int cyan_dark = 0x7f0608f7;
    public static int cyan_dark_translucent = 0x7f0608f8;
    public static int cyan_translucent = 0x7f0608f9;
    /**
     * design_bottom_navigation_shadow_color is 0x7f0608fb, two past cyan_translucent at
     * 0x7f0608f9. The design_ names then climb one at a time up to
     * design_snackbar_background_color at 0x7f060920.
     */
    public static int design_bottom_navigation_shadow_color = 0x7f0608fb;
    public static int design_box_stroke_color = 0x7f0608fc;
    public static int design_dark_default_color_background = 0x7f0608fd;
    public static int design_dark_default_color_error = 0x7f0608fe;
    public static int design_dark_default_color_on_background = 0x7f0608ff;
    public static int design_dark_default_color_on_error = 0x7f060900;
    public static int design_dark_default_color_on_primary = 0x7f060901;
    public static int design_dark_default_color_on_secondary = 0x7f060902;
    public static int design_dark_default_color_on_surface = 0x7f060903;
    public static int design_dark_default_color_primary = 0x7f060904;
    public static int design_dark_default_color_primary_dark = 0x7f060905;
    public static int design_dark_default_color_primary_variant = 0x7f060906;
    public static int design_dark_default_color_secondary = 0x7f060907;
    public static int design_dark_default_color_secondary_variant = 0x7f060908;
    public static int design_dark_default_color_surface = 0x7f060909;
    public static int design_default_color_background = 0x7f06090a;
    public static int design_default_color_error = 0x7f06090b;
    public static int design_default_color_on_background = 0x7f06090c;
    public static int design_default_color_on_error = 0x7f06090d;
    public static int design_default_color_on_primary = 0x7f06090e;
    public static int design_default_color_on_secondary = 0x7f06090f;
    public static int design_default_color_on_surface = 0x7f060910;
    public static int design_default_color_primary = 0x7f060911;
    public static int design_default_color_primary_dark = 0x7f060912;
    public static int design_default_color_primary_variant = 0x7f060913;
    public static int design_default_color_secondary = 0x7f060914;
    public static int design_default_color_secondary_variant = 0x7f060915;
    public static int design_default_color_surface = 0x7f060916;
    public static int design_error = 0x7f060917;
    public static int design_fab_shadow_end_color = 0x7f060918;
    public static int design_fab_shadow_mid_color = 0x7f060919;
    public static int design_fab_shadow_start_color = 0x7f06091a;
    public static int design_fab_stroke_end_inner_color = 0x7f06091b;
    public static int design_fab_stroke_end_outer_color = 0x7f06091c;
    public static int design_fab_stroke_top_inner_color = 0x7f06091d;
    public static int design_fab_stroke_top_outer_color = 0x7f06091e;
    public static int design_icon_tint = 0x7f06091f;
    public static int design_snackbar_background_color = 0x7f060920;
    /**
     * dim_foreground_disabled_material_dark is 0x7f060922, two past
     * design_snackbar_background_color at 0x7f060920.
     */
    public static int dim_foreground_disabled_material_dark = 0x7f060922;
    public static int dim_foreground_disabled_material_light = 0x7f060923;
    public static int dim_foreground_material_dark = 0x7f060924;
    public static int dim_foreground_material_light = 0x7f060925;
    public static int error_color_material_dark = 0x7f060928;
    public static int error_color_material_light = 0x7f060929;
    public static int foreground_material_dark = 0x7f060934;
    public static int foreground_material_light = 0x7f060935;
    public static int fuchsia = 0x7f060936;
    public static int fuchsia_translucent = 0x7f060937;
    public static int gold = 0x7f060938;
    public static int gold_translucent = 0x7f060939;
    /**
     * gray is 0x7f06093d and gray_dark is 0x7f06093f. The underscore suffix puts gray_dark after
     * gray, and gray_dark after gray_dim comes later because 'a' sorts before 'i'.
     */
    public static int gray = 0x7f06093d;
    public static int gray_dark = 0x7f06093f;
    public static int gray_dark_translucent = 0x7f060940;
    public static int gray_dim = 0x7f060941;
    public static int gray_dim_translucent = 0x7f060942;
    public static int gray_light = 0x7f060943;
    public static int gray_light_translucent = 0x7f060944;
    public static int gray_translucent = 0x7f060945;
    /**
     * graywhite sorts after all the gray_ names because '_' (95) has a lower code than 'w' (119).
     */
    public static int graywhite = 0x7f060946;
    public static int graywhite_translucent = 0x7f060947;
    public static int green = 0x7f060948;
    public static int green_dark = 0x7f060949;
    public static int green_dark_translucent = 0x7f06094a;
    public static int green_light = 0x7f06094b;
    public static int green_light_translucent = 0x7f06094c;
    public static int green_translucent = 0x7f06094d;
    public static int highlight = 0x7f06094f;
    public static int highlighted_text_material_dark = 0x7f060950;
    public static int highlighted_text_material_light = 0x7f060951;
    public static int ic_launcher_background = 0x7f060953;
    public static int loading = 0x7f06095c;
    public static int loading_background = 0x7f06095d;
    public static int loading_image = 0x7f06095e;
    public static int loading_text = 0x7f06095f;
    public static int lowlight = 0x7f060960;
    /**
     * material_blue_grey_800 is 0x7f060bbf, following lowlight at 0x7f060960. That is a jump of
     * 607 (3007 minus 2400), which is the second large gap in the table.
     */
    public static int material_blue_grey_800 = 0x7f060bbf;
    public static int material_blue_grey_900 = 0x7f060bc0;
    public static int material_blue_grey_950 = 0x7f060bc1;
    public static int material_deep_teal_200 = 0x7f060bc3;
    public static int material_deep_teal_500 = 0x7f060bc4;
    public static int material_grey_100 = 0x7f060c0f;
    public static int material_grey_300 = 0x7f060c10;
    /**
     * material_grey_50 is 0x7f060c11, which sits between material_grey_300 (0x7f060c10) and
     * material_grey_600 (0x7f060c12). Digits in names compare one character at a time, so "5"
     * falls between "3" and "6" whatever the numeric value of the rest of the name.
     */
    public static int material_grey_50 = 0x7f060c11;
    public static int material_grey_600 = 0x7f060c12;
    public static int material_grey_800 = 0x7f060c13;
    public static int material_grey_850 = 0x7f060c14;
    public static int material_grey_900 = 0x7f060c15;
    public static int material_on_background_disabled = 0x7f060c1a;
    public static int material_on_background_emphasis_high_type = 0x7f060c1b;
    public static int material_on_background_emphasis_medium = 0x7f060c1c;
    public static int material_on_primary_disabled = 0x7f060c1d;
    public static int material_on_primary_emphasis_high_type = 0x7f060c1e;
    public static int material_on_primary_emphasis_medium = 0x7f060c1f;
    public static int material_on_surface_disabled = 0x7f060c20;
    public static int material_on_surface_emphasis_high_type = 0x7f060c21;
    public static int material_on_surface_emphasis_medium = 0x7f060c22;
    public static int material_on_surface_stroke = 0x7f060c23;
    /**
     * material_slider_active_tick_marks_color is 0x7f060c58, after material_on_surface_stroke at
     * 0x7f060c23, a jump of 53.
     */
    public static int material_slider_active_tick_marks_color = 0x7f060c58;
    public static int material_slider_active_track_color = 0x7f060c59;
    public static int material_slider_halo_color = 0x7f060c5a;
    public static int material_slider_inactive_tick_marks_color = 0x7f060c5b;
    public static int material_slider_inactive_track_color = 0x7f060c5c;
    public static int material_slider_thumb_color = 0x7f060c5d;
    /**
     * The mtrl_ names begin at 0x7f060c6e. Like every other field, each one is a plain int with no
     * hint in its type of what kind of resource it names.
     */
    public static int mtrl_btn_bg_color_selector = 0x7f060c6e;
    public static int mtrl_btn_ripple_color = 0x7f060c6f;
    public static int mtrl_btn_stroke_color_selector = 0x7f060c70;
    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f060c71;
    public static int mtrl_btn_text_btn_ripple_color = 0x7f060c72;
    public static int mtrl_btn_text_color_disabled = 0x7f060c73;
    public static int mtrl_btn_text_color_selector = 0x7f060c74;
    public static int mtrl_btn_transparent_bg_color = 0x7f060c75;
    public static int mtrl_calendar_item_stroke_color = 0x7f060c76;
    public static int mtrl_calendar_selected_range = 0x7f060c77;
    public static int mtrl_card_view_foreground = 0x7f060c78;
    public static int mtrl_card_view_ripple = 0x7f060c79;
    public static int mtrl_chip_background_color = 0x7f060c7a;
    public static int mtrl_chip_close_icon_tint = 0x7f060c7b;
    public static int mtrl_chip_surface_color = 0x7f060c7c;
    public static int mtrl_chip_text_color = 0x7f060c7d;
    public static int mtrl_choice_chip_background_color = 0x7f060c7e;
    public static int mtrl_choice_chip_ripple_color = 0x7f060c7f;
    public static int mtrl_choice_chip_text_color = 0x7f060c80;
    public static int mtrl_error = 0x7f060c81;
    public static int mtrl_fab_bg_color_selector = 0x7f060c82;
    public static int mtrl_fab_icon_text_color_selector = 0x7f060c83;
    public static int mtrl_fab_ripple_color = 0x7f060c84;
    public static int mtrl_filled_background_color = 0x7f060c85;
    public static int mtrl_filled_icon_tint = 0x7f060c86;
    public static int mtrl_filled_stroke_color = 0x7f060c87;
    public static int mtrl_indicator_text_color = 0x7f060c88;
    /**
     * mtrl_navigation_item_background_color is 0x7f060c8d, five past mtrl_indicator_text_color at
     * 0x7f060c88.
     */
    public static int mtrl_navigation_item_background_color = 0x7f060c8d;
    public static int mtrl_navigation_item_icon_tint = 0x7f060c8e;
    public static int mtrl_navigation_item_text_color = 0x7f060c8f;
    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060c90;
    public static int mtrl_outlined_icon_tint = 0x7f060c92;
    public static int mtrl_outlined_stroke_color = 0x7f060c93;
    public static int mtrl_popupmenu_overlay_color = 0x7f060c94;
    public static int mtrl_scrim_color = 0x7f060c95;
    public static int mtrl_tabs_colored_ripple_color = 0x7f060c9a;
    public static int mtrl_tabs_icon_color_selector = 0x7f060c9b;
    public static int mtrl_tabs_icon_color_selector_colored = 0x7f060c9c;
    public static int mtrl_tabs_legacy_text_color_selector = 0x7f060c9d;
    public static int mtrl_tabs_ripple_color = 0x7f060c9e;
    public static int mtrl_text_btn_text_color_selector = 0x7f060c9f;
    public static int mtrl_textinput_default_box_stroke_color = 0x7f060ca0;
    public static int mtrl_textinput_disabled_color = 0x7f060ca1;
    public static int mtrl_textinput_filled_box_default_background_color = 0x7f060ca2;
    public static int mtrl_textinput_focused_box_stroke_color = 0x7f060ca3;
    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060ca4;
    /**
     * notification_action_color_filter is 0x7f060ca8, then notification_icon_bg_color jumps to
     * 0x7f060cac, so even names sharing a prefix can have gaps between them.
     */
    public static int notification_action_color_filter = 0x7f060ca8;
    public static int notification_icon_bg_color = 0x7f060cac;
    public static int notification_material_background_media_default_color = 0x7f060cad;
    public static int orange = 0x7f060cb1;
    public static int orange_dark = 0x7f060cb2;
    public static int orange_dark_translucent = 0x7f060cb3;
    public static int orange_light = 0x7f060cb4;
    public static int orange_light_translucent = 0x7f060cb5;
    public static int orange_translucent = 0x7f060cb6;
    public static int orangered = 0x7f060cb7;
    public static int orangered_translucent = 0x7f060cb8;
    public static int pink = 0x7f060cba;
    public static int pink_translucent = 0x7f060cbb;
    /**
     * primary_dark_material_dark is 0x7f060cc2, seven past pink_translucent at 0x7f060cbb.
     */
    public static int primary_dark_material_dark = 0x7f060cc2;
    public static int primary_dark_material_light = 0x7f060cc3;
    public static int primary_material_dark = 0x7f060cc4;
    public static int primary_material_light = 0x7f060cc5;
    public static int primary_text_default_material_dark = 0x7f060cc7;
    public static int primary_text_default_material_light = 0x7f060cc8;
    public static int primary_text_disabled_material_dark = 0x7f060cc9;
    public static int primary_text_disabled_material_light = 0x7f060cca;
    public static int purple = 0x7f060cd4;
    public static int purple_translucent = 0x7f060cd5;
    public static int red = 0x7f060cda;
    public static int red_dark = 0x7f060cdb;
    public static int red_dark_translucent = 0x7f060cdc;
    public static int red_translucent = 0x7f060cdd;
    /**
     * refresh_one is 0x7f060cde, refresh_three 0x7f060cdf and refresh_two 0x7f060ce0. They follow
     * the spelling of the word, not the number it names, because "three" sorts before "two".
     */
    public static int refresh_one = 0x7f060cde;
    public static int refresh_three = 0x7f060cdf;
    public static int refresh_two = 0x7f060ce0;
    public static int ripple_light = 0x7f060cf4;
    public static int ripple_material_dark = 0x7f060cf5;
    public static int ripple_material_light = 0x7f060cf6;
    public static int secondary_text_default_material_dark = 0x7f060cfa;
    public static int secondary_text_default_material_light = 0x7f060cfb;
    public static int secondary_text_disabled_material_dark = 0x7f060cfc;
    public static int secondary_text_disabled_material_light = 0x7f060cfd;
    /**
     * The selector_ names are declared the same way as the plain color names, as non-final static
     * ints. Their declarations do not mark them apart from the others in any way.
     */
    public static int selector_filter_option = 0x7f060d02;
    public static int selector_find_filter_price = 0x7f060d03;
    public static int selector_find_filter_window = 0x7f060d04;
    public static int selector_main_tab_color = 0x7f060d06;
    public static int selector_register_device_bg = 0x7f060d09;
    public static int selector_register_device_text = 0x7f060d0a;
    public static int selector_select_country_title = 0x7f060d0b;
    public static int selector_store_filter_option = 0x7f060d0c;
    public static int silver = 0x7f060d0f;
    public static int silver_translucent = 0x7f060d10;
    public static int skyblue = 0x7f060d13;
    public static int skyblue_dark = 0x7f060d14;
    public static int skyblue_dark_translucent = 0x7f060d15;
    public static int skyblue_light = 0x7f060d16;
    public static int skyblue_light_translucent = 0x7f060d17;
    public static int skyblue_translucent = 0x7f060d18;
    public static int switch_thumb_disabled_material_dark = 0x7f060d39;
    public static int switch_thumb_disabled_material_light = 0x7f060d3a;
    public static int switch_thumb_material_dark = 0x7f060d3b;
    public static int switch_thumb_material_light = 0x7f060d3c;
    public static int switch_thumb_normal_material_dark = 0x7f060d3d;
    public static int switch_thumb_normal_material_light = 0x7f060d3e;
    /**
     * tomato is 0x7f060d50, after switch_thumb_normal_material_light at 0x7f060d3e, a step of 18.
     */
    public static int tomato = 0x7f060d50;
    public static int tomato_translucent = 0x7f060d51;
    public static int tooltip_background_dark = 0x7f060d5a;
    public static int tooltip_background_light = 0x7f060d5b;
    public static int transparent = 0x7f060d5c;
    /**
     * white is 0x7f060d9c, after transparent at 0x7f060d5c, a step of 64. That is the widest gap
     * in the last part of the table.
     */
    public static int white = 0x7f060d9c;
    public static int white_translucent = 0x7f060d9f;
    /**
     * windowBackground follows white_translucent even though it has an uppercase letter. The
     * comparison is decided at 'i' against 'h', before the capital letter is reached.
     */
    public static int windowBackground = 0x7f060da0;
    public static int yellow = 0x7f060da1;
    public static int yellow_light = 0x7f060da2;
    public static int yellow_light_translucent = 0x7f060da3;
    /**
     * yellow_translucent, at 0x7f060da4, is the last field and has the highest number in the
     * class. abc_background_cache_hint_selector_material_dark, at 0x7f0600e4, has the lowest.
     */
    public static int yellow_translucent = 0x7f060da4;

    /**
     * The empty private constructor only stops code outside the class from using new. With no
     * fields to set, it does nothing when it runs.
     */
    private R$color() {
    }
}
