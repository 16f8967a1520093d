/*
 * Holds the IDs of style and theme resources, for use with Context.setTheme, with
 * ContextThemeWrapper, or as a default style passed to a view constructor. The fields are
 * non-final static ints ordered by ascending value. Any parent-child links between styles are
 * defined in the resources themselves, not in this class.
 */
package com.oplus.community.resources;

public final class R$style {
    /**
     * Dotted style names appear here with underscores, as in Theme_Community_Dark. Callers use the
     * field name, and its value is the same ID that the dotted name resolves to in resources.
     */
    public static int BlurDialogTheme = 2132083083;
    public static int BottomSheetDialog = 2132083084;
    public static int Circle_TextAppearance_subTitle = 2132083273;
    public static int Orbit = 2132083394;
    public static int Orbit_ImageRoundedCornerStyle = 2132083395;
    public static int Orbit_LargeBlackButtonStyle = 2132083396;
    public static int Orbit_LargeColorButtonStyle = 2132083397;
    public static int Orbit_LargeGrayButtonStyle = 2132083398;
    public static int Orbit_LargeWireButtonStyle = 2132083399;
    public static int Orbit_RoundTabItemStyle = 2132083400;
    public static int Orbit_SmallColorButtonStyle = 2132083403;
    public static int Orbit_SmallGrayButtonStyle = 2132083404;
    public static int Orbit_SmallWireButtonStyle = 2132083405;
    public static int Orbit_TextAppearance = 2132083406;
    public static int Orbit_TextAppearance_Body1 = 2132083407;
    public static int Orbit_TextAppearance_Body2 = 2132083408;
    public static int Orbit_TextAppearance_Circle_TabTitle = 2132083409;
    public static int Orbit_TextAppearance_Hint = 2132083411;
    public static int Orbit_TextAppearance_Label = 2132083412;
    public static int Orbit_TextAppearance_Message_Mine = 2132083413;
    public static int Orbit_TextAppearance_Message_Other = 2132083414;
    public static int Orbit_TextAppearance_Message_Title = 2132083415;
    public static int Orbit_TextAppearance_Message_subTitle = 2132083416;
    public static int Orbit_TextAppearance_TabTitle = 2132083417;
    public static int Orbit_TextAppearance_Title = 2132083418;
    public static int OriginTabLayout = 2132083419;
    public static int Social_TextAppearance_subTitle = 2132083652;
    public static int Switch_Community_Translucent = 2132083658;
    /**
     * Context.setTheme affects only views inflated after the call. In an Activity, a theme ID from
     * this group is therefore applied before setContentView.
     */
    public static int Theme_Community = 2132083906;
    public static int Theme_Community_AppBarOverlay = 2132083907;
    public static int Theme_Community_Base = 2132083908;
    public static int Theme_Community_Brand = 2132083909;
    public static int Theme_Community_Brand_Dark = 2132083910;
    public static int Theme_Community_COUILargestTabLayoutStyle = 2132083911;
    public static int Theme_Community_Dark = 2132083912;
    public static int Theme_Community_Dark_Base = 2132083913;
    public static int Theme_Community_Dark_NoActionBar = 2132083914;
    public static int Theme_Community_Dark_NoActionBar_FullScreen = 2132083915;
    public static int Theme_Community_DayNight = 2132083916;
    public static int Theme_Community_DayNight_NoActionBar = 2132083917;
    public static int Theme_Community_NoActionBar = 2132083919;
    public static int Theme_Community_SmallTabLayoutStyle = 2132083920;
    public static int Theme_Community_Translucent = 2132083921;
    public static int VerticalButStyle = 2132084144;
    /**
     * This is the last and highest value, 2132084700. Lower-case names sort after capitalised
     * ones, which is why this field comes after every Theme_ entry and VerticalButStyle.
     */
    public static int bottomSheetStyleWrapper = 2132084700;

    private R$style() {
    }
}
