/*
 * Holds the integer view ids of this module; code looks up views by these static fields, and the
 * private constructor blocks instances.
 */
package com.oplus.reward;

public final class R$id {
    private R$id() {
    }

    /**
     * The fields are public, static and not final, so any code can reassign one at run time, and
     * readers get whatever value it holds at the moment they read it.
     */
    public static int cl_container = 2131362196;

    public static int cl_container_extends = 2131362197;

    public static int fl_container = 2131362560;

    public static int fl_notify_container = 2131362567;

    public static int iv_check_in_close = 2131362767;

    public static int iv_check_in_flag = 2131362768;

    public static int iv_check_in_flag_extends = 2131362769;

    public static int iv_check_in_state = 2131362770;

    public static int rv_check_in_extends = 2131363397;

    public static int rv_check_in_records = 2131363398;

    public static int state_layout = 2131363557;

    public static int tv_check_in_date = 2131363764;

    public static int tv_check_in_days = 2131363765;

    public static int tv_check_in_days_label = 2131363766;

    public static int tv_check_in_member_center = 2131363767;

    public static int tv_check_in_remind = 2131363768;

    public static int tv_check_in_tips = 2131363769;

    public static int tv_check_in_value = 2131363770;
}
