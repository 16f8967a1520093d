/*
 * Holds integer handles for this module's animation resources, which callers pass to the Android
 * resource APIs to load a transition; the private constructor keeps the class from being
 * instantiated.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$anim {
    public static int verify_sys_operation_dialog_enter = 2130772122;
    public static int verify_sys_push_in_down = 2130772123;
    public static int verify_sys_push_in_up = 2130772124;
    public static int verify_sys_push_out_down = 2130772125;
    public static int verify_sys_push_out_up = 2130772126;
    public static int verify_sys_slide_in_left = 2130772127;
    public static int verify_sys_slide_in_right = 2130772128;
    public static int verify_sys_slide_out_left = 2130772129;
    public static int verify_sys_slide_out_right = 2130772130;

    private R$anim() {
    }
}
