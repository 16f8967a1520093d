/*
 * Integer ids for dimension resources. Callers pass a field's value to a resource lookup rather
 * than using the number as a size, because the field holds an id and not a pixel value. Within the
 * class, values rise with the alphabetical order of the names.
 */
package com.oplus.community.common.ui;

public final class R$dimen {
    public static int article_content_details_size = 2131165391;
    public static int article_item_image_width = 2131165392;
    public static int article_text_with_image_padding = 2131165393;
    public static int article_vertical_video_width_in_list = 2131165394;
    public static int article_video_item_width_max = 2131165395;
    /**
     * Example of the ascending order: banner_dot_size 2131165402, banner_indicator_bottom_margin
     * 2131165403 and banner_indicator_dot_spacing 2131165404 are one apart, following their sorted
     * names.
     */
    public static int banner_dot_size = 2131165402;
    public static int banner_indicator_bottom_margin = 2131165403;
    public static int banner_indicator_dot_spacing = 2131165404;
    public static int circle_cover_image_corner_radius = 2131165446;
    public static int custom_tab_items_padding = 2131166863;
    public static int home_dynamic_bottom_padding = 2131168196;
    public static int home_dynamic_content_padding = 2131168197;
    public static int home_dynamic_top_padding = 2131168198;
    public static int home_recommended_avatar_size = 2131168199;
    public static int home_recommended_banner_circle_padding = 2131168200;
    public static int home_recommended_image_corner_radius = 2131168201;
    public static int home_recommended_name_time_padding = 2131168202;
    public static int home_recommended_name_top_margin = 2131168203;
    public static int item_article_content_size = 2131168222;
    public static int item_article_content_title_size = 2131168223;
    public static int item_following_circle_name_size = 2131168225;
    public static int item_following_circle_num_size = 2131168226;
    public static int item_header_avatar_size = 2131168227;
    public static int item_header_top_margin = 2131168228;
    public static int item_login_or_register_top = 2131168229;
    public static int item_moment_content_size = 2131168230;
    public static int item_no_content_top = 2131168231;
    public static int item_popular_sort_size = 2131168232;
    public static int item_small_banner_content_size = 2131168233;
    public static int my_circle_cover_height = 2131169114;
    public static int my_circles_bottom_padding = 2131169115;
    public static int my_circles_top_padding = 2131169116;
    /**
     * The full_screen and normal controller layouts have separate ids, so code switching player
     * modes must pick the right field for each state.
     */
    public static int player_bottom_controller_layout_full_screen = 2131169146;
    public static int player_bottom_controller_layout_normal = 2131169147;
    /**
     * These progress sizes differ from the upload_progress ones at 2131169625 and 2131169626.
     * Editing one pair does not touch the other.
     */
    public static int progress_indicator_size = 2131169168;
    public static int progress_track_thickness = 2131169169;
    public static int upload_progress_indicator_size = 2131169625;
    public static int upload_progress_track_thickness = 2131169626;
    public static int video_indicator_size = 2131169646;

    private R$dimen() {
    }
}
