/*
 * Lists integer identifiers for drawable resources, one public static field per image, for any
 * code that loads a drawable by id.
 */
package com.platform.usercenter.bizuws;

public final class R$drawable {
    /**
     * The colour table also has a field named activity_bg with a different value; each table is
     * its own namespace, so the two names do not clash.
     */
    public static int activity_bg = 2131231523;
    public static int color_actionbar_back_black = 2131231620;
    public static int default_error_img = 2131231944;
    public static int ic_mba_recovery_cancel = 2131232205;
    public static int icon_action_bar_detail_credit = 2131232365;
    public static int icon_actionbar_right_menu_detail_green = 2131232366;
    public static int icon_actionbar_right_menu_detail_record = 2131232367;
    public static int icon_actionbar_right_menu_detail_white = 2131232368;
    public static int icon_net_error = 2131232372;
    public static int icon_uws_empty = 2131232375;
    public static int icon_uws_net_error = 2131232376;
    public static int uws_back_arraw = 2131232721;
    public static int uws_ic_back_close = 2131232722;
    public static int vector_no_connection = 2131232723;
    public static int vector_no_content = 2131232724;

    private R$drawable() {
    }
}
