/*
 * Integer ids for layout resources, one per layout name, sorted alphabetically with values rising
 * in the same order. Code inflates a layout by passing one of these ids. Because the fields are
 * static int and not final, each read happens at runtime, and renaming a field breaks every
 * reference to it.
 */
package com.oplus.community.common.ui;

public final class R$layout {
    public static int activity_transfer_login = 2131558458;

    public static int adapter_action_item = 2131558464;

    public static int circle_error_view = 2131558527;

    public static int circle_home_item_header = 2131558528;

    public static int circle_item_comment_and_like = 2131558529;

    public static int circle_item_images = 2131558530;

    public static int circle_item_title_and_content = 2131558532;

    public static int circle_list_item_header = 2131558534;

    public static int circle_mix_with_image = 2131558535;

    public static int circle_sort_item_select = 2131558541;

    public static int common_report_type_item = 2131558545;

    public static int container_global_notices = 2131558552;

    public static int dialog_agreement_content = 2131558720;

    public static int dialog_logout_for_register_us = 2131558735;

    public static int dialog_publisher_select = 2131558736;

    public static int dialog_statement_use = 2131558744;

    public static int fragment_blank = 2131558777;

    public static int fragment_common_report_submit = 2131558792;

    public static int fragment_common_report_types = 2131558793;

    public static int fragment_loading = 2131558804;

    /**
     * layout_adapter_empty_view, layout_empty_view, layout_list_empty and the
     * layout_list_empty_view variants are all separate ids, so swapping which empty view a screen
     * shows means changing the field it references.
     */
    public static int layout_adapter_empty_view = 2131558913;

    public static int layout_avatar_with_flag = 2131558918;

    public static int layout_circle_joined_item = 2131558919;

    public static int layout_circle_sort_label_item = 2131558920;

    public static int layout_circle_thread_article_item = 2131558921;

    public static int layout_circle_thread_moment_item = 2131558922;

    /**
     * The youtube variant has its own id, 2131558923, one above layout_circle_thread_moment_item
     * at 2131558922. Choosing between the two is left to the caller.
     */
    public static int layout_circle_thread_moment_item_with_youtube = 2131558923;

    public static int layout_common_circle_thread_article_content = 2131558938;

    public static int layout_common_circle_thread_comment_and_like = 2131558939;

    public static int layout_common_circle_thread_header = 2131558940;

    public static int layout_common_circle_thread_moment_content = 2131558941;

    /**
     * The moment image layouts for the default, more and two cases are consecutive ids from
     * 2131558942 to 2131558944. Each must be named explicitly.
     */
    public static int layout_common_circle_thread_moment_images = 2131558942;

    public static int layout_common_circle_thread_moment_images_more = 2131558943;

    public static int layout_common_circle_thread_moment_images_two = 2131558944;

    public static int layout_common_circle_thread_state = 2131558945;

    public static int layout_common_load_state = 2131558946;

    public static int layout_custom_button = 2131558947;

    public static int layout_custom_media_name_item = 2131558948;

    public static int layout_delete_article_item = 2131558949;

    public static int layout_editor_topic_selector = 2131558954;

    public static int layout_empty_circles_view = 2131558955;

    public static int layout_empty_view = 2131558956;

    public static int layout_explore_item_banner = 2131558957;

    public static int layout_explore_item_popular = 2131558958;

    public static int layout_explore_item_small_banner = 2131558959;

    public static int layout_explore_item_tab_divider = 2131558960;

    public static int layout_explore_item_tab_horizontal = 2131558961;

    public static int layout_explore_item_tab_vertical = 2131558962;

    public static int layout_explore_koc = 2131558963;

    public static int layout_explore_topic_info = 2131558964;

    public static int layout_explore_trending_topic = 2131558965;

    public static int layout_global_notice = 2131558968;

    public static int layout_global_notice_item = 2131558969;

    public static int layout_home_banner_item = 2131558972;

    public static int layout_home_small_banner_item = 2131558974;

    public static int layout_home_tab_list_item = 2131558975;

    public static int layout_image_item = 2131558977;

    public static int layout_image_item_comment = 2131558978;

    public static int layout_list_empty = 2131558991;

    public static int layout_list_empty_view = 2131558992;

    public static int layout_list_empty_view_circle = 2131558993;

    public static int layout_list_failed = 2131558994;

    /**
     * The five list footer layouts, load_end, load_fail, load_more, load_no_network and loading,
     * hold consecutive ids 2131558995 through 2131558999 in name order.
     */
    public static int layout_list_footer_load_end = 2131558995;

    public static int layout_list_footer_load_fail = 2131558996;

    public static int layout_list_footer_load_more = 2131558997;

    public static int layout_list_footer_load_no_network = 2131558998;

    public static int layout_list_footer_loading = 2131558999;

    /**
     * The full-list state layouts loading, no_network and null follow the footers at 2131559000 to
     * 2131559002. They are separate from the footer ids.
     */
    public static int layout_list_loading = 2131559000;

    public static int layout_list_no_network = 2131559001;

    public static int layout_list_null = 2131559002;

    public static int layout_my_circle_following_circle_layout = 2131559008;

    public static int layout_play_and_pause_view = 2131559012;

    /**
     * The normal and small player control views have separate ids, 2131559013 and 2131559014.
     */
    public static int layout_player_normal_control_view = 2131559013;

    public static int layout_player_small_control_view = 2131559014;

    public static int layout_progress_dialog = 2131559015;

    public static int layout_progress_indicator = 2131559016;

    public static int layout_recommended_tab_item = 2131559019;

    public static int layout_refresh_loading = 2131559020;

    public static int layout_sort_dialog = 2131559024;

    public static int layout_state_layout = 2131559025;

    public static int layout_tab_page = 2131559027;

    public static int layout_user_comment_item = 2131559033;

    public static int layout_video_item = 2131559038;

    /**
     * layout_video_item and its youtube variant are 2131559038 and 2131559039. As with the moment
     * items, each has its own id.
     */
    public static int layout_video_item_youtube = 2131559039;

    public static int layout_video_player_view = 2131559040;

    public static int layout_view_my_joined_circle_layout = 2131559041;

    public static int layout_volume_view = 2131559042;

    public static int list_load_more = 2131559052;

    /**
     * publisher_item_select holds the highest id here, 2131559187, because its name sorts last.
     */
    public static int publisher_item_select = 2131559187;

    private R$layout() {
    }

}
