/*
 * Maps color names to the integer resource IDs that Android resource lookups take, with one public
 * static field per color. A caller passes a field's value, together with a Context or Resources,
 * to Resources.getColor or an equivalent helper to get the actual color int for the current theme
 * and configuration. The field value itself is an ID, not a color, so handing it straight to a
 * method that expects a color would be read as a color value rather than looked up. Every ID here
 * shares the upper half 0x7f06, and in the listing each ID is larger than the one before it,
 * following the names' character order.
 */
package com.oplus.community.resources;

/**
 * The fields are not final, so they are not compile-time constants: they cannot serve as switch
 * case labels or annotation values, and each use reads the field at run time.
 */
public final class R$color {
    /**
     * Names starting with capital letters come first because uppercase letters sort before
     * lowercase ones in character order; this run begins at Black_10 with 0x7f060005 and ends at
     * Yellow_90 with 0x7f0600e1, before add_threads_floating_btn_color at 0x7f06010a.
     */
    public static int Black_10 = 0x7f060005;
    /**
     * Black_100 falls between Black_10 and Black_20 because the suffixes compare as text, not as
     * numbers; Black_10 is 0x7f060005 and Black_20 is 0x7f060007, so a step of one in the name
     * does not map to a fixed step in the ID.
     */
    public static int Black_100 = 0x7f060006;
    public static int Black_20 = 0x7f060007;
    public static int Black_30 = 0x7f060008;
    public static int Black_40 = 0x7f060009;
    public static int Black_50 = 0x7f06000a;
    public static int Black_60 = 0x7f06000b;
    public static int Black_70 = 0x7f06000c;
    public static int Black_80 = 0x7f06000d;
    public static int Black_90 = 0x7f06000e;
    /**
     * Families are not contiguous with each other: Black_90 ends at 0x7f06000e and Blue_10 starts
     * at 0x7f06001d, so arithmetic on one family's IDs does not reach the next family.
     */
    public static int Blue_10 = 0x7f06001d;
    public static int Blue_100 = 0x7f06001e;
    public static int Blue_20 = 0x7f06001f;
    public static int Blue_30 = 0x7f060020;
    public static int Blue_40 = 0x7f060021;
    public static int Blue_50 = 0x7f060022;
    public static int Blue_60 = 0x7f060023;
    public static int Blue_70 = 0x7f060024;
    public static int Blue_80 = 0x7f060025;
    public static int Blue_90 = 0x7f060026;
    public static int Brown_10 = 0x7f060027;
    public static int Brown_100 = 0x7f060028;
    public static int Brown_20 = 0x7f060029;
    public static int Brown_30 = 0x7f06002a;
    public static int Brown_40 = 0x7f06002b;
    public static int Brown_50 = 0x7f06002c;
    public static int Brown_60 = 0x7f06002d;
    public static int Brown_70 = 0x7f06002e;
    public static int Brown_80 = 0x7f06002f;
    public static int Brown_90 = 0x7f060030;
    /**
     * Elegant_Black sits between the Brown and Green families because E falls between B and G, and
     * it has no numbered variants here.
     */
    public static int Elegant_Black = 0x7f060035;
    public static int Green_10 = 0x7f060056;
    public static int Green_100 = 0x7f060057;
    public static int Green_20 = 0x7f060058;
    public static int Green_30 = 0x7f060059;
    public static int Green_40 = 0x7f06005a;
    public static int Green_50 = 0x7f06005b;
    public static int Green_60 = 0x7f06005c;
    public static int Green_70 = 0x7f06005d;
    public static int Green_80 = 0x7f06005e;
    public static int Green_90 = 0x7f06005f;
    /**
     * This family runs up to 140, so text ordering places Neutral_100 through Neutral_140
     * (0x7f060065 to 0x7f060069) ahead of Neutral_20 at 0x7f06006a.
     */
    public static int Neutral_10 = 0x7f060064;
    public static int Neutral_100 = 0x7f060065;
    public static int Neutral_110 = 0x7f060066;
    public static int Neutral_120 = 0x7f060067;
    public static int Neutral_130 = 0x7f060068;
    public static int Neutral_140 = 0x7f060069;
    public static int Neutral_20 = 0x7f06006a;
    public static int Neutral_30 = 0x7f06006b;
    public static int Neutral_40 = 0x7f06006c;
    public static int Neutral_50 = 0x7f06006d;
    public static int Neutral_60 = 0x7f06006e;
    public static int Neutral_70 = 0x7f06006f;
    public static int Neutral_80 = 0x7f060070;
    public static int Neutral_90 = 0x7f060071;
    public static int Pantone_11_C = 0x7f060081;
    /**
     * The entry ending in _11_C comes before the one ending in _1_C because after the shared _1
     * the next characters are 1 and an underscore, and digits sort before the underscore.
     */
    public static int Pantone_1_C = 0x7f060082;
    public static int Pantone_3_C = 0x7f060083;
    public static int Pantone_440_C = 0x7f060084;
    public static int Pantone_5_C = 0x7f060085;
    public static int Pantone_7_C = 0x7f060086;
    public static int Pantone_9_C = 0x7f060087;
    /**
     * The ten Pureple fields span 0x7f060088 to 0x7f060091 with no gap, so inside a single family
     * consecutive names do get consecutive IDs, as in the Black family from 0x7f060005 to
     * 0x7f06000e.
     */
    public static int Pureple_10 = 0x7f060088;
    public static int Pureple_100 = 0x7f060089;
    public static int Pureple_20 = 0x7f06008a;
    public static int Pureple_30 = 0x7f06008b;
    public static int Pureple_40 = 0x7f06008c;
    public static int Pureple_50 = 0x7f06008d;
    public static int Pureple_60 = 0x7f06008e;
    public static int Pureple_70 = 0x7f06008f;
    public static int Pureple_80 = 0x7f060090;
    public static int Pureple_90 = 0x7f060091;
    public static int Red_10 = 0x7f0600a6;
    public static int Red_100 = 0x7f0600a7;
    public static int Red_20 = 0x7f0600a8;
    public static int Red_30 = 0x7f0600a9;
    public static int Red_40 = 0x7f0600aa;
    public static int Red_50 = 0x7f0600ab;
    public static int Red_60 = 0x7f0600ac;
    public static int Red_70 = 0x7f0600ad;
    public static int Red_80 = 0x7f0600ae;
    public static int Red_90 = 0x7f0600af;
    /**
     * Tinted_White lies between the Red and White families because T falls between R and W.
     */
    public static int Tinted_White = 0x7f0600b0;
    public static int White_10 = 0x7f0600bf;
    public static int White_100 = 0x7f0600c0;
    public static int White_20 = 0x7f0600c1;
    public static int White_30 = 0x7f0600c2;
    public static int White_40 = 0x7f0600c3;
    public static int White_50 = 0x7f0600c4;
    public static int White_60 = 0x7f0600c5;
    public static int White_70 = 0x7f0600c6;
    public static int White_80 = 0x7f0600c7;
    public static int White_90 = 0x7f0600c8;
    public static int Yellow_10 = 0x7f0600d8;
    public static int Yellow_100 = 0x7f0600d9;
    public static int Yellow_20 = 0x7f0600da;
    public static int Yellow_30 = 0x7f0600db;
    public static int Yellow_40 = 0x7f0600dc;
    public static int Yellow_50 = 0x7f0600dd;
    public static int Yellow_60 = 0x7f0600de;
    public static int Yellow_70 = 0x7f0600df;
    public static int Yellow_80 = 0x7f0600e0;
    public static int Yellow_90 = 0x7f0600e1;
    /**
     * This is the first lowercase name; from here the IDs keep rising with the names, starting at
     * 0x7f06010a.
     */
    public static int add_threads_floating_btn_color = 0x7f06010a;
    public static int article_font_new_color1 = 0x7f06010d;
    public static int article_font_new_color2 = 0x7f06010e;
    public static int article_font_new_color3 = 0x7f06010f;
    public static int article_font_new_color4 = 0x7f060110;
    public static int article_font_new_color5 = 0x7f060111;
    public static int article_font_new_color6 = 0x7f060112;
    public static int avatar_default_color = 0x7f060114;
    public static int bg_chat_message_mine = 0x7f060122;
    public static int bg_chat_message_other = 0x7f060123;
    public static int bg_report_sub_edit = 0x7f060124;
    /**
     * This is a separate resource from Black_40 because names are case-sensitive: black_40 is
     * 0x7f060126 while Black_40 is 0x7f060009, and the two may hold different colors.
     */
    public static int black_40 = 0x7f060126;
    /**
     * black_5 sorts after black_40 and before black_70 because its first suffix digit, 5, lies
     * between 4 and 7.
     */
    public static int black_5 = 0x7f060127;
    public static int black_70 = 0x7f060128;
    public static int black_75 = 0x7f060129;
    public static int black_80 = 0x7f06012a;
    public static int book_mark_select_color = 0x7f060133;
    public static int border_color_black = 0x7f060134;
    public static int border_color_light_gray = 0x7f060135;
    public static int border_color_solid = 0x7f060136;
    public static int btn_bg_gray_color = 0x7f06013f;
    public static int card_background_color = 0x7f060145;
    public static int circle_entrance_background_color = 0x7f060151;
    public static int circle_text_color = 0x7f060152;
    public static int circular_loading_progress_color = 0x7f060153;
    /**
     * Names beginning color_ form one run from 0x7f060201 to 0x7f0603bf, grouped by their next
     * word because of the text ordering.
     */
    public static int color_ai_assist_arrow = 0x7f060201;
    public static int color_ai_assist_btn_solid = 0x7f060202;
    public static int color_ai_assist_divider_bg = 0x7f060203;
    public static int color_ai_assist_helpful_bg = 0x7f060204;
    public static int color_ai_assist_source_close = 0x7f060205;
    public static int color_ai_assist_source_divider = 0x7f060206;
    public static int color_all_replies_custom = 0x7f060207;
    public static int color_background_first = 0x7f06021b;
    public static int color_background_primary = 0x7f06021c;
    public static int color_background_secondary = 0x7f06021d;
    public static int color_background_tertiary = 0x7f06021e;
    public static int color_border_activated = 0x7f060220;
    public static int color_border_default = 0x7f060221;
    public static int color_border_hover = 0x7f060222;
    public static int color_bottom_sheet_dialog_bg = 0x7f060223;
    /**
     * The brandSecondary names come before color_brand_activated because the capital S sorts
     * before the underscore that follows brand in the other names.
     */
    public static int color_brandSecondary_community = 0x7f060224;
    public static int color_brandSecondary_darkGreen = 0x7f060225;
    public static int color_brandSecondary_elegancePurple = 0x7f060226;
    public static int color_brandSecondary_opennessBrow = 0x7f060227;
    public static int color_brand_activated = 0x7f060228;
    public static int color_brand_background = 0x7f060229;
    public static int color_brand_default = 0x7f06022a;
    public static int color_brand_disabled = 0x7f06022b;
    public static int color_brand_hover = 0x7f06022c;
    /**
     * Where the error, information, success and warning groups end in onBackground, the brand
     * group instead has onbgDefault and onbgDisabled, so code that builds a name from a group and
     * a shared suffix fails for brand.
     */
    public static int color_brand_onbgDefault = 0x7f06022d;
    public static int color_brand_onbgDisabled = 0x7f06022e;
    public static int color_check_in_bg = 0x7f060232;
    public static int color_check_in_dialog_bg = 0x7f060233;
    public static int color_check_in_extend_bg = 0x7f060234;
    public static int color_check_in_member_center_text = 0x7f060235;
    public static int color_check_in_menu_un_done_one = 0x7f060236;
    public static int color_check_in_more_tasks_bg = 0x7f060237;
    public static int color_check_in_record_bg = 0x7f060238;
    public static int color_check_in_reminder = 0x7f060239;
    public static int color_check_in_reminder_bg = 0x7f06023a;
    /**
     * The state variants order as one, three, three_extend, two (0x7f06023b to 0x7f06023f), so ID
     * order does not follow the counting order of the words.
     */
    public static int color_check_in_state_one = 0x7f06023b;
    public static int color_check_in_state_three = 0x7f06023c;
    public static int color_check_in_state_three_extend = 0x7f06023d;
    public static int color_check_in_state_two = 0x7f06023e;
    public static int color_check_in_state_two_extend = 0x7f06023f;
    public static int color_divider_primary = 0x7f06026f;
    public static int color_divider_secondary = 0x7f060270;
    /**
     * The error, information, success and warning groups each define the same six suffixes
     * (activated, background, default, disabled, hover, onBackground), so a status color can
     * change group while keeping its suffix.
     */
    public static int color_error_activated = 0x7f060278;
    public static int color_error_background = 0x7f060279;
    public static int color_error_default = 0x7f06027a;
    public static int color_error_disabled = 0x7f06027b;
    public static int color_error_hover = 0x7f06027c;
    public static int color_error_onBackground = 0x7f06027d;
    /**
     * greyState has only activated, default and hover, while color_state_ below also has disabled;
     * referring to a greyState disabled field would not compile.
     */
    public static int color_greyState_activated = 0x7f0602dc;
    public static int color_greyState_default = 0x7f0602dd;
    public static int color_greyState_hover = 0x7f0602de;
    public static int color_information_activated = 0x7f060308;
    public static int color_information_background = 0x7f060309;
    public static int color_information_default = 0x7f06030a;
    public static int color_information_disabled = 0x7f06030b;
    public static int color_information_hover = 0x7f06030c;
    public static int color_information_onBackground = 0x7f06030d;
    /**
     * color_primary (0x7f06033e) and color_primary_20 (0x7f06033f) are adjacent because one name
     * is a prefix of the other.
     */
    public static int color_primary = 0x7f06033e;
    public static int color_primary_20 = 0x7f06033f;
    public static int color_site_selection_bg = 0x7f060350;
    public static int color_site_selection_confirm_bg = 0x7f060351;
    public static int color_site_selection_divider_bg = 0x7f060352;
    public static int color_site_un_selection_bg = 0x7f060353;
    public static int color_site_un_selection_divider_bg = 0x7f060354;
    public static int color_special_mask = 0x7f060358;
    public static int color_special_toast = 0x7f060359;
    public static int color_special_toastBorder = 0x7f06035a;
    public static int color_state_activated = 0x7f06035d;
    public static int color_state_default = 0x7f06035e;
    public static int color_state_disabled = 0x7f06035f;
    public static int color_state_hover = 0x7f060360;
    public static int color_success_activated = 0x7f06038e;
    public static int color_success_background = 0x7f06038f;
    public static int color_success_default = 0x7f060390;
    public static int color_success_disabled = 0x7f060391;
    public static int color_success_hover = 0x7f060392;
    public static int color_success_onBackground = 0x7f060393;
    /**
     * Every color_text_fixed_ name (description, disabled, primary, secondary and the four white
     * variants) also exists without fixed_, and each pair has two distinct IDs.
     */
    public static int color_text_delete_drafts = 0x7f06039e;
    public static int color_text_description = 0x7f06039f;
    public static int color_text_disabled = 0x7f0603a0;
    public static int color_text_fixed_description = 0x7f0603a1;
    public static int color_text_fixed_disabled = 0x7f0603a2;
    public static int color_text_fixed_primary = 0x7f0603a3;
    public static int color_text_fixed_secondary = 0x7f0603a4;
    public static int color_text_fixed_whiteDescription = 0x7f0603a5;
    public static int color_text_fixed_whiteDisabled = 0x7f0603a6;
    public static int color_text_fixed_whitePrimary = 0x7f0603a7;
    public static int color_text_fixed_whiteSecondary = 0x7f0603a8;
    public static int color_text_primary = 0x7f0603a9;
    /**
     * Only primary and secondary among the text colors have a _custom variant, each placed right
     * after its base name, for example 0x7f0603a9 and 0x7f0603aa.
     */
    public static int color_text_primary_custom = 0x7f0603aa;
    public static int color_text_secondary = 0x7f0603ab;
    public static int color_text_secondary_custom = 0x7f0603ac;
    public static int color_text_whiteDescription = 0x7f0603ad;
    public static int color_text_whiteDisabled = 0x7f0603ae;
    public static int color_text_whitePrimary = 0x7f0603af;
    public static int color_text_whiteSecondary = 0x7f0603b0;
    public static int color_user_agreement_bg = 0x7f0603b8;
    public static int color_warning_activated = 0x7f0603ba;
    public static int color_warning_background = 0x7f0603bb;
    public static int color_warning_default = 0x7f0603bc;
    public static int color_warning_disabled = 0x7f0603bd;
    public static int color_warning_hover = 0x7f0603be;
    public static int color_warning_onBackground = 0x7f0603bf;
    public static int comment_editbox_background_color = 0x7f0603c5;
    public static int comment_high_light_bg = 0x7f0603c6;
    /**
     * Several entries here come in pairs that differ only by a _dark suffix and have adjacent IDs,
     * such as the tint at 0x7f060556 and the tint_dark at 0x7f060557. Resource lookup picks values
     * by configuration for one name, not between two names, so the caller chooses the dark field
     * itself.
     */
    public static int coui_alert_dialog_background = 0x7f060555;
    public static int coui_alert_dialog_background_tint = 0x7f060556;
    public static int coui_alert_dialog_background_tint_dark = 0x7f060557;
    public static int coui_color_background_dark = 0x7f06061a;
    public static int coui_color_background_with_card_dark = 0x7f060626;
    /**
     * The disabled color has three forms (plain, _dark, _light) at 0x7f06078d to 0x7f06078f; dark
     * sorts before light, so for every such pair in this listing the dark ID is the lower one.
     */
    public static int coui_common_disabled_color = 0x7f06078d;
    public static int coui_common_disabled_dark_color = 0x7f06078e;
    public static int coui_common_disabled_light_color = 0x7f06078f;
    public static int coui_common_hint_color = 0x7f060790;
    public static int coui_common_primary_dark_color = 0x7f060791;
    public static int coui_common_primary_light_color = 0x7f060792;
    public static int coui_common_secondary_color = 0x7f060793;
    public static int coui_common_secondary_dark_color = 0x7f060794;
    public static int coui_common_secondary_light_color = 0x7f060795;
    public static int coui_common_warning_color = 0x7f060796;
    public static int coui_create_circle_background = 0x7f060797;
    public static int coui_divider_line_bg_color = 0x7f0607a8;
    public static int coui_invite_friend_title = 0x7f0607d1;
    public static int coui_invite_sub_title = 0x7f0607d2;
    public static int coui_panel_layout_tint = 0x7f060805;
    public static int coui_panel_layout_tint_dark = 0x7f060806;
    /**
     * The navigation bar color and its _dark form are 0x7f06080a and 0x7f06080b, another light and
     * dark pair chosen by field rather than by configuration.
     */
    public static int coui_panel_navigation_bar_color = 0x7f06080a;
    public static int coui_panel_navigation_bar_color_dark = 0x7f06080b;
    public static int coui_panel_out_side_view_background = 0x7f06080c;
    public static int coui_pending_bg = 0x7f06080d;
    /**
     * The primary text color and its _dark form are at 0x7f060835 and 0x7f060836.
     */
    public static int coui_primary_text_color = 0x7f060835;
    public static int coui_primary_text_color_dark = 0x7f060836;
    public static int emoticon_placeholder_bg = 0x7f060927;
    public static int explore_circle_item_bg = 0x7f060931;
    public static int feature_bg_color = 0x7f060932;
    public static int gray_button_text = 0x7f06093e;
    public static int home_tab_ic_normal = 0x7f060952;
    /**
     * ic_send_color_bg_normal sorts before ic_send_color_normal because b comes before n, giving
     * 0x7f060954 and 0x7f060955.
     */
    public static int ic_send_color_bg_normal = 0x7f060954;
    public static int ic_send_color_normal = 0x7f060955;
    public static int image_placeholder_color = 0x7f060958;
    public static int medal_bg_select_color = 0x7f060c68;
    public static int medal_dialog_bg_color = 0x7f060c69;
    public static int medal_progress_bg = 0x7f060c6a;
    public static int menu_color_primary = 0x7f060c6d;
    public static int navigation_tab_color = 0x7f060ca5;
    /**
     * The divider color has plain, _dark and _light forms at 0x7f060cae, 0x7f060caf and
     * 0x7f060cb0.
     */
    public static int nova_divider_color = 0x7f060cae;
    public static int nova_divider_color_dark = 0x7f060caf;
    public static int nova_divider_color_light = 0x7f060cb0;
    public static int other_profile_item_bg = 0x7f060cb9;
    public static int poll_tag_bg_color = 0x7f060cbe;
    /**
     * primary_color (0x7f060cc1) is a different resource from color_primary (0x7f06033e) even
     * though the words match, so swapping them still compiles but may change the color shown.
     */
    public static int primary_color = 0x7f060cc1;
    public static int primary_state_color = 0x7f060cc6;
    /**
     * publish_toolbar_bg comes before the publisher_ names because the underscore after publish
     * sorts before the letter e.
     */
    public static int publish_toolbar_bg = 0x7f060ccb;
    public static int publisher_divider_line_color = 0x7f060ccc;
    public static int publisher_loading_video_hints_color = 0x7f060ccd;
    /**
     * The normal and select post backgrounds are adjacent at 0x7f060cce and 0x7f060ccf; a caller
     * switches between them by choosing the field.
     */
    public static int publisher_post_bg_normal_color = 0x7f060cce;
    public static int publisher_post_bg_select_color = 0x7f060ccf;
    public static int publisher_post_disable_color = 0x7f060cd0;
    public static int publisher_select_topic_bg = 0x7f060cd1;
    public static int publisher_topic_bg = 0x7f060cd2;
    public static int publisher_topic_text_color = 0x7f060cd3;
    public static int rich_toolbar_item_bg_normal_color = 0x7f060ce8;
    /**
     * The three ripple entries at 0x7f060cf1 to 0x7f060cf3 are ordered bottom_color_normal,
     * color_normal, color_press by text.
     */
    public static int ripple_bottom_color_normal = 0x7f060cf1;
    public static int ripple_color_normal = 0x7f060cf2;
    public static int ripple_color_press = 0x7f060cf3;
    public static int search_history_chip_text_color = 0x7f060cf7;
    public static int search_view_bg = 0x7f060cf8;
    public static int select_cover_color = 0x7f060cff;
    /**
     * If one of these selector_ resources resolves to a color state list,
     * Resources.getColorStateList returns the whole list, whereas Resources.getColor returns only
     * its default color.
     */
    public static int selector_circle_sort_color = 0x7f060d01;
    public static int selector_notice_content_color = 0x7f060d07;
    public static int selector_poll_text_color = 0x7f060d08;
    public static int send_msg_btn_bg = 0x7f060d0d;
    public static int social_header_icon = 0x7f060d19;
    public static int span_text_blue_color = 0x7f060d1a;
    public static int splash_logo_background = 0x7f060d1b;
    public static int sticker_tab_bg_color = 0x7f060d20;
    public static int thread_details_circle_item_bg_color = 0x7f060d4e;
    public static int thread_state_fail_color = 0x7f060d4f;
    public static int tool_tips_background = 0x7f060d52;
    public static int tool_tips_color = 0x7f060d53;
    public static int user_tag_bg = 0x7f060d64;
    public static int user_tag_text_color = 0x7f060d65;
    public static int verify_tag_bg_color = 0x7f060d7e;
    /**
     * white_40 and white_80 differ from White_40 and White_80 only by case, so they are separate
     * IDs (0x7f060d9d against 0x7f0600c3); they close the listing because lowercase w is the last
     * leading letter.
     */
    public static int white_40 = 0x7f060d9d;
    public static int white_80 = 0x7f060d9e;

    /**
     * The constructor is private and empty, so the class cannot be instantiated and all use goes
     * through the static fields.
     */
    private R$color() {
    }
}
