/*
 * Holds integer identifiers for colour resources as public static fields, so other code can refer
 * to each colour by field name; the class has no behaviour of its own.
 */
package com.platform.usercenter.bizuws;

public final class R$color {
    /**
     * The fields are static but not final, so callers read each value at runtime instead of having
     * it copied into their own bytecode as a constant.
     */
    public static int ac_global_bg = 2131099902;
    public static int activity_bg = 2131099913;
    public static int color_30_000000 = 2131100019;
    public static int color_8c000000 = 2131100041;
    public static int color_empty_text_color = 2131100279;
    public static int color_ff898989 = 2131100292;
    public static int default_panel_background = 2131101946;
    public static int mba_26c05d = 2131102819;
    public static int mba_recovery_gray_8c = 2131102820;
    public static int mba_recovery_gray_d9 = 2131102821;
    public static int mba_transparent = 2131102822;
    public static int mba_white = 2131102823;
    public static int text_black = 2131103049;
    public static int uws_color_2D40E9 = 2131103078;
    public static int uws_f3f4f6_000000 = 2131103079;
    public static int uws_f3f4f6_ffffff = 2131103080;
    public static int uws_fafafa_no_night = 2131103081;
    public static int uws_no_net_set_color = 2131103082;
    public static int uws_toolbar_back = 2131103083;
    public static int uws_toolbar_divide_color = 2131103084;
    public static int uws_toolbar_title_text_color = 2131103085;
    public static int uws_webview_bg = 2131103086;
    public static int uws_webview_bg_no_night = 2131103087;
    public static int uws_white = 2131103088;

    /**
     * A private constructor keeps the class from being instantiated, leaving it only as a
     * namespace for the fields above.
     */
    private R$color() {
    }
}
