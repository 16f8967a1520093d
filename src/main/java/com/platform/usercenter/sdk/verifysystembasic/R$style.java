/*
 * Gives handles for this module's style and theme resources; a handle is applied with setTheme or
 * passed wherever a style is asked for. Values from VerifySysAppBaseTheme on do not follow on from
 * the earlier ones, but the verify_sys_ block is consecutive from 2132084752 to 2132084758.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$style {
    public static int AppBaseTheme = 2132082768;
    public static int ColorOS3Theme = 2132083275;
    public static int ColorOS_Preference_Item_Style = 2132083276;
    public static int ColorTranslucentStyle = 2132083277;
    public static int VerifySysAppBaseTheme = 2132084141;

    public static int VerifySysHeytapNoneTitlebarTheme = 2132084142;
    public static int activity_noneAnimation = 2132084699;
    public static int color_list_style = 2132084701;

    public static int verify_sys_AppTheme_PopupOverlay = 2132084752;

    public static int verify_sys_ColorTranslucentHasActionBarStyle = 2132084753;

    public static int verify_sys_HTOS_Preference_Item_Style = 2132084754;

    public static int verify_sys_ToolbarNavigationButtonStyle = 2132084755;

    public static int verify_sys_activity_noneAnimation = 2132084756;

    public static int verify_sys_color_list_divider = 2132084757;

    public static int verify_sys_dialog = 2132084758;

    private R$style() {
    }
}
