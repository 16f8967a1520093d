/*
 * Holds the integer identifiers of views and named values used by the navigation and floating
 * toolbar layouts, such as icon, text, red dot and root container views. A view identifier is
 * passed to a lookup such as findViewById on an inflated layout.
 */
package com.support.bottomnavigation;

public final class R$id {
    /**
     * These identifiers are plain integers, so equal names in another package's R class can carry
     * different numbers; the field from this class must be used.
     */
    public static int circle = 2131362179;
    public static int coui_floating_toolbar_fl_root = 2131362296;
    public static int defaultType = 2131362365;
    public static int enlarge = 2131362444;
    public static int fl_root = 2131362570;
    public static int floating_tool_bar_item_icon_view = 2131362587;
    public static int floating_tool_bar_item_text_view = 2131362588;
    public static int floating_toolbar_group_more = 2131362589;
    public static int icon = 2131362669;
    public static int normalLable = 2131363153;
    public static int oval = 2131363210;
    public static int popup_item_imageView = 2131363261;
    public static int popup_item_textView = 2131363262;
    public static int red_dot = 2131363349;
    public static int rl_content = 2131363376;
    public static int tab = 2131363599;
    public static int tips = 2131363681;
    public static int tool = 2131363697;
    public static int verticalType = 2131364004;

    private R$id() {
    }
}
