/*
 * Holds drawable resource IDs as static int fields in name order, covering dividers, menu icons,
 * poll graphics and reading-task shapes by their names.
 */
package com.oplus.community.circle;

public final class R$drawable {
    public static int article_tools_divider = 2131231532;
    public static int check_menu_done = 2131231614;
    public static int circle_cover_alt_src = 2131231619;
    public static int comment_info_divider = 2131231647;
    public static int deleted_comments_background = 2131231945;
    public static int ic_add_cover = 2131232046;
    public static int ic_jump_to = 2131232189;
    public static int ic_menu_done = 2131232215;
    public static int ic_menu_done_ok = 2131232216;
    public static int ic_menu_sort = 2131232237;
    /**
     * The four poll radio IDs split into on and off, each with a plain and a gray form; the
     * selector ID below is a separate value.
     */
    public static int poll_btn_radio_off = 2131232499;
    public static int poll_btn_radio_off_gray = 2131232500;
    public static int poll_btn_radio_on = 2131232501;
    public static int poll_btn_radio_on_gray = 2131232502;
    public static int poll_progress_horizontal = 2131232505;
    public static int poll_radio_icon_selector = 2131232506;
    public static int shape_bg_my_circle_article = 2131232582;
    public static int shape_poll_background_bottom = 2131232607;
    public static int shape_poll_background_top = 2131232608;
    /**
     * The five reading-task shape IDs are consecutive values, but nothing in this class ties them
     * together beyond the shared name prefix.
     */
    public static int shape_reading_task_background = 2131232611;
    public static int shape_reading_task_close_button = 2131232612;
    public static int shape_reading_task_dialog_background = 2131232613;
    public static int shape_reading_task_progress_badge = 2131232614;
    public static int shape_reading_task_progress_bar = 2131232615;

    private R$drawable() {
    }
}
