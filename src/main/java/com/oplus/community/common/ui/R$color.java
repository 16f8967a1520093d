/*
 * Integer ids for color resources. The fields are static int and not final, so they are read at
 * runtime and cannot serve as switch case labels.
 */
package com.oplus.community.common.ui;

public final class R$color {
    public static int comment_limit_text_color = 2131100616;
    /**
     * The start and end ring colors, and the hashtag start and end colors below, each hold their
     * own id, so changing one leaves its partner unchanged.
     */
    public static int point_card_decorate_ring_color_end = 2131102908;
    public static int point_card_decorate_ring_color_start = 2131102909;
    public static int recommended_bg_gray_color = 2131102934;
    public static int recommended_bg_purple_color = 2131102935;
    public static int recommended_bg_yellow_color = 2131102936;
    public static int recommended_users_tab_color = 2131102937;
    public static int trending_topic_card_background_color = 2131103069;
    public static int trending_topic_hashtag_color_end = 2131103070;
    public static int trending_topic_hashtag_color_start = 2131103071;

    private R$color() {
    }
}
