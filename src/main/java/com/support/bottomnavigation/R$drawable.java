/*
 * Holds the integer identifiers of drawable resources for tool navigation item backgrounds, the
 * floating toolbar overflow icon, navigation item icons and popup list backgrounds. Each field
 * names a resource that is loaded at runtime.
 */
package com.support.bottomnavigation;

public final class R$drawable {
    public static int coui_bottom_tool_navigation_item_bg = 2131231697;
    public static int coui_bottom_tool_navigation_item_bg_dark = 2131231698;
    public static int coui_floating_toolbar_more = 2131231767;
    public static int coui_navigation_item_icon = 2131231813;
    public static int coui_navigation_popup_bg = 2131231814;
    /**
     * Popup list drawables come in top, center and bottom rows, each with normal, pressed and
     * selector entries; identifiers are not always consecutive, since center_selector ends in 835
     * while top_normal ends in 837.
     */
    public static int coui_popup_list_bottom_normal = 2131231830;
    public static int coui_popup_list_bottom_pressed = 2131231831;
    public static int coui_popup_list_bottom_selector = 2131231832;
    public static int coui_popup_list_center_normal = 2131231833;
    public static int coui_popup_list_center_pressed = 2131231834;
    public static int coui_popup_list_center_selector = 2131231835;
    public static int coui_popup_list_top_normal = 2131231837;
    public static int coui_popup_list_top_pressed = 2131231838;
    public static int coui_popup_list_top_selector = 2131231839;
    public static int coui_tab_navigation_view_bg = 2131231900;
    public static int coui_tab_navigation_view_bg_dark = 2131231901;

    private R$drawable() {
    }
}
