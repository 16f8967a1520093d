/*
 * Maps each layout name used by the profile screens to an integer resource ID, kept as public
 * static, non-final ints on a class that cannot be instantiated. Activity, fragment and list-item
 * layouts for the same screen get separate entries, so code that inflates a screen has to pick the
 * entry that matches its own role.
 */
package com.oplus.community.profile;

public final class R$layout {
    /**
     * about_activity and about_fragment happen to have adjacent values (2131558428 and
     * 2131558429), but adjacency is not something code can rely on to find one from the other.
     */
    public static int about_activity = 2131558428;
    public static int about_fragment = 2131558429;
    public static int account_settings_activity = 2131558432;
    public static int activity_drafts = 2131558440;
    public static int activity_language_list = 2131558443;
    public static int activity_official_group = 2131558448;
    public static int activity_official_group_detail = 2131558449;
    public static int activity_open_source = 2131558450;
    public static int activity_site_list = 2131558453;
    /**
     * black_list_activity, black_list_fragment and black_list_item form one trio of separate IDs,
     * and the followers and following trios below follow the same pattern.
     */
    public static int black_list_activity = 2131558513;
    public static int black_list_fragment = 2131558514;
    public static int black_list_item = 2131558515;
    public static int community_preference = 2131558546;
    public static int dialog_edit_profile_layout = 2131558729;
    public static int dialog_red_coins_content = 2131558739;
    public static int edit_profile_activity = 2131558749;
    public static int followers_activity = 2131558767;
    public static int followers_fragment = 2131558768;
    public static int followers_item = 2131558769;
    public static int following_activity = 2131558770;
    public static int following_fragment = 2131558771;
    public static int following_item = 2131558772;
    /**
     * fragment_drafts and activity_drafts above are different layouts, as are
     * fragment_edit_profile and edit_profile_activity, whose name parts are ordered differently.
     */
    public static int fragment_drafts = 2131558797;
    public static int fragment_edit_profile = 2131558798;
    public static int fragment_language_list = 2131558803;
    public static int fragment_nav_host_profile = 2131558812;
    public static int fragment_official_group = 2131558814;
    public static int fragment_official_group_detail = 2131558815;
    public static int fragment_official_group_sub_content = 2131558816;
    public static int fragment_profile = 2131558818;
    public static int fragment_site_list = 2131558829;
    public static int item_message_block_user = 2131558873;
    public static int item_profile_banner = 2131558883;
    public static int item_service_icon = 2131558890;
    public static int item_service_page = 2131558891;
    public static int item_site_selection = 2131558894;
    public static int item_user_medal_icon = 2131558901;
    public static int language_item = 2131558910;
    public static int layout_article_list = 2131558917;
    public static int layout_divider = 2131558950;
    public static int layout_draft_content = 2131558951;
    public static int layout_draft_header = 2131558952;
    /**
     * layout_home_profile_header_item and layout_user_header_item are distinct values (2131558973
     * and 2131559036).
     */
    public static int layout_home_profile_header_item = 2131558973;
    public static int layout_user_comment_list = 2131559034;
    public static int layout_user_flag = 2131559035;
    public static int layout_user_header_item = 2131559036;
    public static int layout_user_label = 2131559037;
    public static int message_settings_activity = 2131559081;
    public static int message_settings_fragment = 2131559082;
    public static int notification_settings_activity = 2131559143;
    public static int official_group_detail_header = 2131559156;
    public static int official_group_detail_item = 2131559157;
    /**
     * preference_category_divider and preference_logout_divider are separate layouts with values
     * 2131559168 and 2131559177.
     */
    public static int preference_category_divider = 2131559168;
    public static int preference_logout_divider = 2131559177;
    public static int settings_activity = 2131559198;
    public static int settings_preference_category_layout = 2131559199;
    public static int user_id_activity = 2131559223;
    public static int user_profile_activity = 2131559224;

    /**
     * The private constructor keeps this a table of static fields only.
     */
    private R$layout() {
    }
}
