/*
 * Holds the integer identifiers of the four layouts inflated for floating toolbar items,
 * navigation items and popup items.
 */
package com.support.bottomnavigation;

public final class R$layout {
    public static int coui_floating_toolbar_item = 2131558590;
    public static int coui_navigation_item_default_layout = 2131558607;
    public static int coui_navigation_item_layout = 2131558608;
    public static int coui_navigation_popup_item = 2131558609;

    private R$layout() {
    }
}
