/*
 * Holds the integer identifiers of the theme and style attributes used by the bottom navigation
 * and floating toolbar widgets, read as static fields of a class that is never instantiated.
 * R$styleable copies some of these values into arrays so that styled attributes can be read by
 * position. The fields are not final, so they are not compile-time constants and cannot be used as
 * switch case labels.
 */
package com.support.bottomnavigation;

public final class R$attr {
    /**
     * This and the other style-level attributes, such as COUINavigationViewStyle and
     * couiFloatingToolbarStyle, do not appear in any R$styleable array, so no index constant
     * reaches them.
     */
    public static int COUINavigationViewItemStyle = 2130968578;
    public static int COUINavigationViewStyle = 2130968579;
    public static int couiBottomToolNavigationItemBg = 2130969140;
    public static int couiBottomToolNavigationItemSelector = 2130969141;
    public static int couiEnlargeNavigationViewBg = 2130969336;
    public static int couiFloatingToolbarBackgroundBlur = 2130969339;
    public static int couiFloatingToolbarMenu = 2130969340;
    public static int couiFloatingToolbarMenuViewMaterial = 2130969341;
    public static int couiFloatingToolbarStyle = 2130969342;
    public static int couiItemLayoutType = 2130969408;
    public static int couiNaviBackground = 2130969454;
    public static int couiNaviIconTint = 2130969455;
    public static int couiNaviMenu = 2130969456;
    public static int couiNaviTextColor = 2130969457;
    public static int couiNaviTextSize = 2130969458;
    public static int couiNaviTipsNumber = 2130969459;
    public static int couiNaviTipsType = 2130969460;
    public static int couiNavigationToolColorDisabled = 2130969461;
    public static int couiNavigationToolColorNormal = 2130969462;
    public static int couiNavigationViewStyle = 2130969463;
    public static int couiTabNavigationViewBg = 2130969645;
    public static int couiToolNavigationViewBg = 2130969722;
    public static int navigationType = 2130970629;

    /**
     * The private constructor blocks instantiation; every value is read through the class name.
     */
    private R$attr() {
    }
}
