/*
 * Pairs attribute arrays with index constants so that a styled attribute lookup on one array
 * returns values whose positions match the constants. Each array lists attribute identifiers from
 * R$attr, and the constant named after an array and an attribute gives that attribute's position.
 * For example, a lookup made with COUINavigationMenuView returns fourteen entries, and reading
 * position COUINavigationMenuView_navigationType, which is 13, yields the value for
 * R$attr.navigationType. Changing the order of an array without matching the constants would make
 * every later read return the wrong attribute.
 */
package com.support.bottomnavigation;

public final class R$styleable {
    /**
     * Indices 0 to 2 match the three entries of the COUIFloatingToolbar array in order: background
     * blur, menu, then menu view material.
     */
    public static int COUIFloatingToolbar_couiFloatingToolbarBackgroundBlur = 0;
    public static int COUIFloatingToolbar_couiFloatingToolbarMenu = 1;
    public static int COUIFloatingToolbar_couiFloatingToolbarMenuViewMaterial = 2;
    /**
     * Indices 0 to 13 match the fourteen entries of the COUINavigationMenuView array in the same
     * order as listed below.
     */
    public static int COUINavigationMenuView_couiBottomToolNavigationItemBg = 0;
    public static int COUINavigationMenuView_couiBottomToolNavigationItemSelector = 1;
    public static int COUINavigationMenuView_couiEnlargeNavigationViewBg = 2;
    public static int COUINavigationMenuView_couiItemLayoutType = 3;
    public static int COUINavigationMenuView_couiNaviBackground = 4;
    public static int COUINavigationMenuView_couiNaviIconTint = 5;
    public static int COUINavigationMenuView_couiNaviMenu = 6;
    public static int COUINavigationMenuView_couiNaviTextColor = 7;
    public static int COUINavigationMenuView_couiNaviTextSize = 8;
    public static int COUINavigationMenuView_couiNaviTipsNumber = 9;
    public static int COUINavigationMenuView_couiNaviTipsType = 10;
    public static int COUINavigationMenuView_couiTabNavigationViewBg = 11;
    public static int COUINavigationMenuView_couiToolNavigationViewBg = 12;
    public static int COUINavigationMenuView_navigationType = 13;
    /**
     * Only three floating toolbar attributes are listed; couiFloatingToolbarStyle is not included,
     * so it has no index here.
     */
    public static int[] COUIFloatingToolbar = {
            R$attr.couiFloatingToolbarBackgroundBlur,
            R$attr.couiFloatingToolbarMenu,
            R$attr.couiFloatingToolbarMenuViewMaterial
    };
    /**
     * The style and item style attributes and the two tool color attributes from R$attr are left
     * out of this array, so a lookup made with it returns none of them.
     */
    public static int[] COUINavigationMenuView = {
            R$attr.couiBottomToolNavigationItemBg,
            R$attr.couiBottomToolNavigationItemSelector,
            R$attr.couiEnlargeNavigationViewBg,
            R$attr.couiItemLayoutType,
            R$attr.couiNaviBackground,
            R$attr.couiNaviIconTint,
            R$attr.couiNaviMenu,
            R$attr.couiNaviTextColor,
            R$attr.couiNaviTextSize,
            R$attr.couiNaviTipsNumber,
            R$attr.couiNaviTipsType,
            R$attr.couiTabNavigationViewBg,
            R$attr.couiToolNavigationViewBg,
            R$attr.navigationType
    };

    private R$styleable() {
    }
}
