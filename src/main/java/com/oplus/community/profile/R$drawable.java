/*
 * Holds drawable resource IDs as mutable static ints; the four message_item_bg_ fields are
 * separate values, one for each suffix.
 */
package com.oplus.community.profile;

public final class R$drawable {
    public static int ic_menu_edit_profile = 2131232218;
    public static int ic_message_check_button = 2131232245;
    public static int message_item_bg_all = 2131232441;
    public static int message_item_bg_bottom = 2131232442;
    public static int message_item_bg_center = 2131232443;
    public static int message_item_bg_top = 2131232444;
    public static int shape_flag_new_background = 2131232603;

    private R$drawable() {
    }
}
