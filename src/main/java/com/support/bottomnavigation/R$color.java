/*
 * Holds the integer identifiers of the color resources for navigation items, backgrounds,
 * dividers, the floating toolbar text and the tool navigation states. Each field is an identifier
 * passed to a resource lookup, not a color value.
 */
package com.support.bottomnavigation;

public final class R$color {
    public static int coui_bottom_tool_navigation_item_selector = 2131101048;
    public static int coui_floating_toolbar_button_text_color = 2131101620;
    public static int coui_navigation_default_bg = 2131101679;
    public static int coui_navigation_divider_color = 2131101680;
    public static int coui_navigation_enlarge_default_bg = 2131101681;
    public static int coui_navigation_enlarge_item_color = 2131101682;
    public static int coui_navigation_item_icon_color = 2131101683;
    public static int coui_navigation_tab_color = 2131101684;
    public static int coui_navigation_tool_color_disabled = 2131101685;
    /**
     * Each _dark entry has its own identifier separate from its light counterpart, so a caller
     * chooses a variant by choosing which field to pass.
     */
    public static int coui_navigation_tool_color_disabled_dark = 2131101686;
    public static int coui_navigation_tool_color_normal = 2131101687;
    public static int coui_navigation_tool_color_normal_dark = 2131101688;
    public static int coui_tool_navigation_item_bg_color_dark = 2131101895;

    private R$color() {
    }
}
