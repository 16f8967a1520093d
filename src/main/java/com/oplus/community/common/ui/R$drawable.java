/*
 * Integer ids for drawable resources. The values rise with the alphabetical order of the field
 * names, and the private constructor keeps the class static-only.
 */
package com.oplus.community.common.ui;

public final class R$drawable {
    public static int bg_circle_entrance = 2131231555;
    public static int bg_player_big_play = 2131231572;
    public static int bg_player_controller = 2131231573;
    public static int bg_player_replay = 2131231574;
    /**
     * bg_round_button and its disable, normal and pressed variants are four distinct ids. Nothing
     * in this class links them, so each variant must be referenced by its own field.
     */
    public static int bg_round_button = 2131231581;
    public static int bg_round_button_disable = 2131231582;
    public static int bg_round_button_normal = 2131231583;
    public static int bg_round_button_pressed = 2131231584;
    /**
     * The secondary button set repeats that four-id pattern with its own values, 2131231585
     * through 2131231588.
     */
    public static int bg_round_button_secondary = 2131231585;
    public static int bg_round_button_secondary_disable = 2131231586;
    public static int bg_round_button_secondary_normal = 2131231587;
    public static int bg_round_button_secondary_pressed = 2131231588;
    public static int bg_seek_bar_progress = 2131231590;
    public static int bg_user_flag_divider = 2131231598;
    public static int big_tag_shape = 2131231600;
    public static int ic_chat_send_state = 2131232102;
    public static int ic_comment_border = 2131232134;
    public static int ic_favorite_lighten = 2131232172;
    public static int ic_menu_save = 2131232228;
    public static int ic_menu_send_state = 2131232233;
    public static int ic_menu_send_state_lite = 2131232234;
    public static int ic_more_topic_arrow = 2131232254;
    /**
     * Play, pause, fullscreen and volume icons come in separate on and off ids. A toggle has to
     * swap between two fields, for example ic_player_volume_on 2131232283 and ic_player_volume_off
     * 2131232282.
     */
    public static int ic_player_big_pause = 2131232274;
    public static int ic_player_big_play = 2131232275;
    public static int ic_player_exit_fullscreen = 2131232276;
    public static int ic_player_fullscreen = 2131232277;
    public static int ic_player_pause = 2131232278;
    public static int ic_player_play = 2131232279;
    public static int ic_player_replay = 2131232280;
    public static int ic_player_volume_off = 2131232282;
    public static int ic_player_volume_on = 2131232283;
    /**
     * ic_point_center and the decorate start and end icons are distinct ids, listed
     * alphabetically, with ic_point_center at 2131232286 placed before the decorate entries.
     */
    public static int ic_point_center = 2131232286;
    public static int ic_point_decorate_end = 2131232289;
    public static int ic_point_decorate_start = 2131232290;
    public static int ic_remove = 2131232300;
    public static int ic_seek_bar_thumb = 2131232310;
    public static int ic_seek_bar_thumb_small = 2131232311;
    public static int ic_topic_background = 2131232346;
    public static int ic_topic_background_shape = 2131232347;
    public static int ic_topic_icon = 2131232349;
    public static int ic_topic_icon_small = 2131232350;
    public static int ic_trending_topic_arrow = 2131232351;
    public static int news_images_outline = 2131232483;
    public static int recommended_users_tab_divider = 2131232523;
    /**
     * The popular background shapes for gray, purple, red and yellow occupy ids 2131232586 to
     * 2131232589 in name order.
     */
    public static int shape_bg_action = 2131232574;
    public static int shape_bg_my_circle_create_circle = 2131232583;
    public static int shape_bg_popular_gray = 2131232586;
    public static int shape_bg_popular_purple = 2131232587;
    public static int shape_bg_popular_red = 2131232588;
    public static int shape_bg_popular_yellow = 2131232589;
    public static int small_tag_shape = 2131232627;
    public static int user_medals_divider = 2131232720;

    private R$drawable() {
    }
}
