/*
 * Maps each color resource of this module to an integer handle that views and themes pass to the
 * Android resource APIs to get the actual color. The number is an identifier, not a color value,
 * so it must never be used directly as an ARGB int. The fields are static but not final, so the
 * compiler does not inline them into callers and they cannot serve as switch case labels; code
 * reads them at run time. The private constructor blocks instantiation, because the class only
 * groups the fields.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$color {
    public static int ac_panel_global_bg = 2131099904;
    public static int colorAccent = 2131099988;
    public static int colorPrimary = 2131099989;
    public static int colorPrimaryDark = 2131099990;
    public static int color_transparent = 2131100599;

    public static int uc_app_background = 2131103072;

    /**
     * The name spells out a color, but the field still holds only a handle; the color it resolves
     * to comes from the resource tables, not from this number.
     */
    public static int uc_color_30_000000 = 2131103073;

    public static int uc_transparent = 2131103075;

    public static int verify_sys_bg_white = 2131103091;

    public static int verify_sys_black = 2131103092;

    public static int verify_sys_black_90 = 2131103093;

    public static int verify_sys_color_ff363636 = 2131103094;

    public static int verify_sys_mine_divider_color = 2131103095;

    public static int verify_sys_navigation_bar_color = 2131103096;

    public static int verify_sys_panel_bg_white = 2131103097;

    public static int verify_sys_setting_guild_bg = 2131103098;

    public static int verify_sys_toolbar_bg = 2131103099;

    public static int verify_sys_toolbar_bg_no_high = 2131103100;

    public static int verify_sys_white = 2131103101;

    /**
     * The wbcf_custom_ entries take one unbroken ascending run of handles from here to the last
     * field.
     */
    public static int wbcf_custom_auth_back_tint = 2131103103;

    public static int wbcf_custom_auth_bg = 2131103104;

    public static int wbcf_custom_auth_btn_checked_bg = 2131103105;

    public static int wbcf_custom_auth_btn_text = 2131103106;

    public static int wbcf_custom_auth_btn_unchecked_bg = 2131103107;

    public static int wbcf_custom_auth_name_text = 2131103108;

    public static int wbcf_custom_auth_text = 2131103109;

    public static int wbcf_custom_auth_title = 2131103110;

    public static int wbcf_custom_auth_title_bar = 2131103111;

    public static int wbcf_custom_border = 2131103112;

    public static int wbcf_custom_border_error = 2131103113;

    public static int wbcf_custom_cancel_btn_bg = 2131103114;

    public static int wbcf_custom_customer_tip_text = 2131103115;

    public static int wbcf_custom_dialog_bg = 2131103116;

    public static int wbcf_custom_dialog_left_text = 2131103117;

    public static int wbcf_custom_dialog_right_text = 2131103118;

    public static int wbcf_custom_dialog_text = 2131103119;

    public static int wbcf_custom_dialog_title_text = 2131103120;

    public static int wbcf_custom_initial_border = 2131103121;

    public static int wbcf_custom_long_tip_bg = 2131103122;

    public static int wbcf_custom_long_tip_text = 2131103123;

    public static int wbcf_custom_result_bg = 2131103124;

    public static int wbcf_custom_result_quit_btn_text = 2131103125;

    public static int wbcf_custom_result_reason_text = 2131103126;

    public static int wbcf_custom_result_title = 2131103127;

    public static int wbcf_custom_tips_text = 2131103128;

    public static int wbcf_custom_tips_text_error = 2131103129;

    public static int wbcf_custom_verify_bg = 2131103130;

    public static int wbcf_custom_yes_btn_bg = 2131103131;

    private R$color() {
    }
}
