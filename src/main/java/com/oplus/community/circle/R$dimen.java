/*
 * Holds dimension resource IDs as static int fields listed in name order, with values rising along
 * that order.
 */
package com.oplus.community.circle;

public final class R$dimen {
    public static int all_circle_cover_image_corner_radius = 2131165382;
    public static int all_circle_cover_image_width = 2131165383;
    public static int all_circle_title_padding = 2131165384;
    public static int all_circle_vertical_padding = 2131165385;
    public static int article_author_name_size = 2131165389;
    public static int article_body_padding = 2131165390;
    public static int circle_comment_view_min_height = 2131165445;
    public static int circle_plaza_content_top_round = 2131165448;
    public static int comment_content_end_margin = 2131165453;
    public static int comment_detail_content_end_margin = 2131165454;
    public static int comment_detail_content_start_margin = 2131165455;
    public static int comment_replay_view_more = 2131165456;
    public static int config_circle_cover_contrast_end = 2131165472;
    public static int coui_panel_max_height = 2131166225;
    /**
     * The start margin has a separate _ai ID right after it; both are plain fields, so picking one
     * is up to the reading code.
     */
    public static int view_original_article_button_start_margin = 2131169647;
    public static int view_original_article_button_start_margin_ai = 2131169648;

    /**
     * Private constructor keeps the class from being instantiated; only its static fields are
     * used.
     */
    private R$dimen() {
    }
}
