/*
 * Maps drawable resource names to the integer IDs that Android resource APIs accept, with one
 * public static int per drawable. A caller reads a field by name and passes its value to a lookup
 * such as Resources.getDrawable, ContextCompat.getDrawable or ImageView.setImageResource. The
 * class holds no other state and no logic. Values increase strictly from the first field to the
 * last, so no two fields share a value.
 */
package com.oplus.community.resources;

/**
 * The class is final and has only static members, so it is never subclassed and callers reach a
 * value as R$drawable.name; nothing here depends on an instance.
 */
public final class R$drawable {
    /**
     * Each field is static but not final, so it is not a Java compile-time constant. Its value is
     * read from the class at run time instead of being copied into calling code, and it cannot
     * appear as a case label in a switch, so callers compare IDs with if and ==. There is one copy
     * per class loader, so any assignment to a field changes what every later reader sees.
     */
    public static int bg_black_tran_24dp = 2131231549;
    public static int bg_chat_message_mine = 2131231550;
    public static int bg_chat_message_other = 2131231551;
    public static int bg_circle_category_selector = 2131231552;
    public static int bg_circle_checkbox_normal = 2131231553;
    public static int bg_circle_checkbox_selected = 2131231554;
    /**
     * Values are ordered but not contiguous. bg_circle_checkbox_selected is 2131231554 and this
     * field is 2131231561, a step of 7, while the next field is 2131231563, a step of 2. An ID may
     * never be computed by adding an offset to another one; read the named field instead.
     */
    public static int bg_default_image_place_holder = 2131231561;
    public static int bg_grap_tran_26dp = 2131231563;
    public static int bg_gray_rounded = 2131231564;
    public static int bg_gray_rounded_4dp = 2131231565;
    public static int bg_gray_tran_24dp = 2131231566;
    public static int bg_grey_rounded_12dp = 2131231567;
    public static int bg_permission_tips = 2131231571;
    public static int bg_recommend_circle = 2131231575;
    public static int bg_red_point = 2131231577;
    public static int bg_red_rounded_10dp = 2131231578;
    public static int bg_search_view = 2131231589;
    public static int bg_send_msg = 2131231591;
    public static int bg_white_3_rounded_100dp = 2131231599;
    public static int btn_check_selector = 2131231604;
    public static int comment_editbox_background = 2131231646;
    /**
     * The step before this field, from 2131231646 to 2131231940, is 294, the largest between
     * neighbouring fields in this class. The size of a step means nothing to any code here; only
     * equality between IDs matters.
     */
    public static int custom_btn_radio_off = 2131231940;
    public static int custom_btn_radio_off_disabled = 2131231941;
    public static int custom_tool_tips_background = 2131231942;
    public static int emoticon_placeholder = 2131231957;
    /**
     * When a value matches no resource, Resources lookups such as getDrawable throw
     * Resources.NotFoundException rather than return null. Callers should therefore pass only
     * values read from fields like these.
     */
    public static int ic_add_black_white_flag = 2131232045;
    public static int ic_add_white_black_flag = 2131232047;
    public static int ic_ai_sources_arrow = 2131232048;
    public static int ic_ai_sources_close = 2131232049;
    public static int ic_ai_vertical_divider = 2131232050;
    public static int ic_arrow_anim = 2131232052;
    public static int ic_arrow_back = 2131232053;
    public static int ic_arrow_down1 = 2131232056;
    public static int ic_arrow_down_to_up_animation = 2131232058;
    public static int ic_arrow_right = 2131232060;
    public static int ic_arrow_up1 = 2131232061;
    public static int ic_arrow_up_to_down_animation = 2131232062;
    public static int ic_article = 2131232063;
    public static int ic_article_add_user_disable = 2131232064;
    public static int ic_article_add_user_normal = 2131232065;
    public static int ic_article_insert_image_disable = 2131232077;
    public static int ic_article_insert_image_normal = 2131232078;
    public static int ic_article_insert_link = 2131232079;
    /**
     * None of these values is 0, which Android reserves to mean no resource (Resources.ID_NULL). A
     * field from this class can therefore sit beside a 0 sentinel in caller code without being
     * taken for unset.
     */
    public static int ic_avatar_default = 2131232086;
    public static int ic_bell_notice = 2131232088;
    public static int ic_brand_logo = 2131232089;
    public static int ic_cancel = 2131232099;
    public static int ic_chat_add_image = 2131232101;
    public static int ic_check_in_bg = 2131232103;
    public static int ic_check_in_close = 2131232104;
    public static int ic_check_in_flag_extends = 2131232105;
    public static int ic_check_in_flag_new = 2131232106;
    public static int ic_check_in_menu_done = 2131232107;
    public static int ic_check_in_menu_un_done = 2131232108;
    public static int ic_check_in_record_bg = 2131232109;
    public static int ic_check_in_reminder = 2131232110;
    public static int ic_check_in_state_one = 2131232111;
    public static int ic_check_in_state_three = 2131232112;
    public static int ic_check_in_state_two = 2131232113;
    public static int ic_circle_edit = 2131232120;
    public static int ic_circle_entrance_arrow = 2131232121;
    public static int ic_circle_flag = 2131232122;
    public static int ic_circle_flair_flag = 2131232123;
    public static int ic_circle_label = 2131232124;
    public static int ic_circle_recommend = 2131232125;
    public static int ic_close_42 = 2131232129;
    public static int ic_close_black = 2131232130;
    public static int ic_close_notice_black = 2131232132;
    public static int ic_close_notice_white = 2131232133;
    public static int ic_community_msg = 2131232135;
    public static int ic_complete = 2131232136;
    public static int ic_copy = 2131232137;
    public static int ic_crop_flag = 2131232145;
    public static int ic_customer_service = 2131232146;
    public static int ic_default_invalid = 2131232149;
    public static int ic_default_login = 2131232150;
    public static int ic_default_share = 2131232151;
    public static int ic_delete = 2131232152;
    public static int ic_delete_cover_flag = 2131232153;
    public static int ic_done = 2131232156;
    public static int ic_done_cricle_sort = 2131232157;
    public static int ic_draft_delete = 2131232159;
    public static int ic_edit_circle_sort = 2131232160;
    public static int ic_expand_down = 2131232165;
    public static int ic_expand_up = 2131232168;
    public static int ic_favorite = 2131232170;
    /**
     * Fields whose names differ only by a suffix, such as ic_favorite_activate and
     * ic_favorite_un_activate, hold unrelated values (2131232171 and 2131232174). The class keeps
     * no link between them, so the caller makes any choice between such pairs.
     */
    public static int ic_favorite_activate = 2131232171;
    public static int ic_favorite_special = 2131232173;
    public static int ic_favorite_un_activate = 2131232174;
    public static int ic_favorite_un_activate_special = 2131232175;
    public static int ic_feature_flag = 2131232176;
    public static int ic_featured_tag = 2131232177;
    public static int ic_illustration_error = 2131232179;
    public static int ic_illustration_image_empty = 2131232180;
    public static int ic_illustration_no_content = 2131232181;
    public static int ic_illustration_no_result = 2131232182;
    public static int ic_image = 2131232183;
    public static int ic_image_delete = 2131232185;
    public static int ic_image_scale = 2131232186;
    public static int ic_image_upload = 2131232187;
    public static int ic_language_checked = 2131232191;
    public static int ic_launcher_background = 2131232192;
    public static int ic_launcher_fg = 2131232193;
    public static int ic_launcher_monochrome = 2131232194;
    public static int ic_like_activate_normal = 2131232195;
    public static int ic_like_activate_small = 2131232196;
    public static int ic_like_activate_un_normal = 2131232197;
    public static int ic_like_activate_un_normal_description = 2131232198;
    public static int ic_like_activate_un_normal_secondary = 2131232199;
    public static int ic_like_activate_un_small = 2131232200;
    public static int ic_media_close = 2131232207;
    public static int ic_menu_add = 2131232208;
    public static int ic_menu_add_circle = 2131232209;
    public static int ic_menu_all_circles = 2131232210;
    public static int ic_menu_check_in = 2131232212;
    public static int ic_menu_copy_link = 2131232213;
    public static int ic_menu_delete_comment_image = 2131232214;
    public static int ic_menu_edit = 2131232217;
    public static int ic_menu_follow = 2131232219;
    public static int ic_menu_hidden_content = 2131232220;
    public static int ic_menu_insert_image = 2131232221;
    public static int ic_menu_insert_link = 2131232222;
    public static int ic_menu_keyboard = 2131232223;
    public static int ic_menu_keyboard_lite = 2131232224;
    public static int ic_menu_legal = 2131232225;
    public static int ic_menu_more = 2131232226;
    public static int ic_menu_move = 2131232227;
    public static int ic_menu_search = 2131232229;
    public static int ic_menu_search_disabled = 2131232230;
    public static int ic_menu_search_normal = 2131232231;
    public static int ic_menu_select_cover = 2131232232;
    public static int ic_menu_settings = 2131232235;
    public static int ic_menu_share = 2131232236;
    public static int ic_menu_sticker = 2131232238;
    public static int ic_menu_sticker_lite = 2131232239;
    public static int ic_menu_system_share = 2131232240;
    public static int ic_menu_tagged_user = 2131232241;
    public static int ic_menu_un_hidden_content = 2131232242;
    public static int ic_menu_unfollow = 2131232243;
    public static int ic_merge_jump_threads_flag = 2131232244;
    public static int ic_message_flag = 2131232246;
    public static int ic_message_special_flag = 2131232247;
    public static int ic_message_user_bg = 2131232248;
    public static int ic_middle_dot = 2131232250;
    public static int ic_moment = 2131232253;
    public static int ic_motion_photo = 2131232255;
    public static int ic_msg_activities = 2131232256;
    public static int ic_msg_follower = 2131232257;
    public static int ic_msg_like = 2131232258;
    public static int ic_msg_notification = 2131232259;
    public static int ic_no_cover_flag = 2131232265;
    public static int ic_none = 2131232266;
    public static int ic_notification_small = 2131232267;
    public static int ic_pin_flag = 2131232271;
    /**
     * Adjacent values do not form a range a caller can loop over. For example, the three fields
     * starting here hold 2131232293, 2131232294 and 2131232295, but each ID is used on its own
     * through its name.
     */
    public static int ic_poll_option = 2131232293;
    public static int ic_poll_option_delete = 2131232294;
    public static int ic_poll_option_insert_image = 2131232295;
    public static int ic_radio_button_off = 2131232297;
    public static int ic_radio_button_on = 2131232298;
    public static int ic_search = 2131232305;
    public static int ic_search_small = 2131232309;
    public static int ic_select_circle_arrow = 2131232312;
    public static int ic_select_down = 2131232313;
    public static int ic_settings_arrow_right = 2131232314;
    public static int ic_site_selection_done = 2131232315;
    public static int ic_site_selection_global_flag = 2131232316;
    public static int ic_site_selection_us_flag = 2131232317;
    public static int ic_small_bell = 2131232318;
    public static int ic_social_msg = 2131232319;
    /**
     * Every value here is below Integer.MAX_VALUE (2147483647); the highest is 2131232646, so a
     * plain int holds each ID without overflow and no long or unsigned handling is needed.
     */
    public static int ic_splash_screen_animated = 2131232321;
    public static int ic_sticker_backspace = 2131232322;
    public static int ic_sticker_keyboard = 2131232323;
    public static int ic_sticker_keyboard_lite = 2131232324;
    public static int ic_system_msg = 2131232325;
    public static int ic_tab_article = 2131232326;
    public static int ic_tab_feed_back = 2131232329;
    public static int ic_tab_feedback = 2131232330;
    public static int ic_tab_moment = 2131232335;
    public static int ic_tab_poll = 2131232336;
    public static int ic_thread_fail = 2131232339;
    public static int ic_thread_lock = 2131232340;
    public static int ic_thread_reviewing = 2131232341;
    public static int ic_thread_warning = 2131232342;
    public static int ic_topic_flag = 2131232348;
    public static int ic_user_background = 2131232354;
    public static int ic_vertical_divider = 2131232355;
    public static int ic_view_circles_bg = 2131232357;
    public static int ic_view_counts = 2131232358;
    /**
     * Here the values jump from 2131232358 to 2131232503. The selector and shape fields below are
     * looked up exactly like the icon fields above, because the resource an ID names fixes what
     * kind of drawable it loads, not anything in this class.
     */
    public static int poll_insert_image_selector = 2131232503;
    public static int poll_insert_user_selector = 2131232504;
    public static int publish_post_color_selector = 2131232509;
    public static int publish_preview_color_selector = 2131232510;
    public static int reading_task_image = 2131232520;
    public static int reading_task_large_image = 2131232521;
    public static int ripper_bg_bottom_select = 2131232525;
    public static int ripper_bg_circular_select = 2131232526;
    public static int ripper_bg_public_select = 2131232527;
    public static int selector_circle_checkbox = 2131232540;
    public static int selector_circle_sort = 2131232541;
    public static int selector_close_notice_bg = 2131232542;
    public static int selector_edit_underline_bg = 2131232543;
    public static int selector_image_checkbox = 2131232544;
    public static int selector_image_cover = 2131232545;
    public static int selector_like_normal = 2131232546;
    public static int selector_like_normal_description = 2131232547;
    public static int selector_like_normal_secondary = 2131232548;
    public static int selector_like_small = 2131232549;
    public static int selector_notice_bg = 2131232550;
    public static int selector_post_bg = 2131232551;
    public static int selector_site_selection_bg = 2131232552;
    public static int selector_switch_thumb = 2131232553;
    public static int selector_switch_track = 2131232554;
    public static int selector_tab_bg = 2131232555;
    public static int selector_tab_text_color = 2131232556;
    public static int selector_user_agreement_bg = 2131232558;
    /**
     * The name is the only link between a caller and its ID. Renaming a field breaks every
     * reference to the old name at compile time, and moving a field within the class changes
     * neither its name nor its value.
     */
    public static int shape_ai_assist_btn_bg = 2131232559;
    public static int shape_ai_assist_helpful_bg = 2131232560;
    public static int shape_ai_assist_sources_bg = 2131232561;
    public static int shape_bg_common_btn_red = 2131232575;
    public static int shape_bg_common_btn_white = 2131232576;
    public static int shape_bg_common_card = 2131232577;
    public static int shape_bg_custom_btn = 2131232578;
    public static int shape_bg_delete_image_dialog = 2131232579;
    public static int shape_bg_edit_underline_selected = 2131232580;
    public static int shape_bg_edit_underline_un_selected = 2131232581;
    public static int shape_bg_poll_option = 2131232585;
    public static int shape_bg_select_topic = 2131232590;
    public static int shape_btn = 2131232591;
    public static int shape_btn_check_in_reminder_cancel = 2131232592;
    public static int shape_btn_check_in_reminder_confirm = 2131232593;
    public static int shape_btn_gray = 2131232594;
    public static int shape_btn_new = 2131232595;
    public static int shape_check_in_extend_bg = 2131232598;
    public static int shape_check_in_member_center_bg = 2131232599;
    public static int shape_check_in_reminder_bg = 2131232600;
    public static int shape_featured_comment = 2131232602;
    public static int shape_image_cover = 2131232605;
    public static int shape_notify_check_in_bg = 2131232606;
    public static int shape_post_normal = 2131232609;
    public static int shape_post_select = 2131232610;
    public static int shape_select_cover_bg = 2131232616;
    public static int shape_sheet_dialog_bg = 2131232617;
    public static int shape_site_selection_bg = 2131232618;
    public static int shape_site_selection_confirm_bg = 2131232619;
    public static int shape_site_un_selection_bg = 2131232620;
    public static int shape_sticker_tab_normal = 2131232621;
    public static int shape_tab_normal = 2131232623;
    public static int shape_tab_select = 2131232624;
    public static int shape_user_tag_bg = 2131232626;
    public static int splash_logo = 2131232628;
    public static int splash_screen_logo = 2131232630;
    /**
     * Values rise to the end of the list. The smallest ID here is bg_black_tran_24dp at 2131231549
     * and the largest is this field at 2131232646, so a value outside that span cannot come from
     * this class.
     */
    public static int tool_tips_arrow_down = 2131232646;

    /**
     * The private constructor blocks instantiation from other classes, and its empty body does no
     * work. The static fields get their values when the class is initialized, on first access to
     * any of them.
     */
    private R$drawable() {
    }
}
