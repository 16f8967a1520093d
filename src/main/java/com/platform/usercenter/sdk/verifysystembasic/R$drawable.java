/*
 * Lists handles for this module's drawable resources; each one resolves to an image or shape
 * through the Android resource APIs, and being static, any class can reference it without an
 * instance.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$drawable {
    public static int transparent = 2131232719;
    public static int verify_sys_activity_manage_pwd_middle = 2131232725;
    public static int verify_sys_background_null = 2131232726;
    public static int verify_sys_color_actionbar_back_black = 2131232727;
    public static int verify_sys_color_actionbar_back_white = 2131232728;
    public static int verify_sys_list_big_item_normal = 2131232729;
    public static int verify_sys_list_middle_selector = 2131232730;
    public static int verify_sys_shape_big = 2131232731;

    private R$drawable() {
    }
}
