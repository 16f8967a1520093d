/*
 * Holds view id resources for this package. The fields are static but not final, so Java does not
 * inline them into callers. Code that uses them reads the current value at run time.
 */
package com.oplus.community.common;

public final class R$id {
    private R$id() {
    }

    public static int action_copy_link = 2131361879;

    public static int action_system_share = 2131361894;

    public static int button_ok = 2131362113;

    public static int cl_user_deactivated = 2131362219;

    public static int fab_circle_create = 2131362518;

    public static int fab_circle_selected = 2131362519;

    public static int fab_publisher_article = 2131362520;

    public static int fab_publisher_moment = 2131362521;

    public static int statement = 2131363560;

    public static int tv_permission_hint = 2131363858;

    public static int tv_user_deactivated_confirm = 2131363925;

    public static int tv_user_deactivated_message = 2131363926;

    public static int v_user_deactivated_bottom_padding = 2131363999;

    public static int view_scope = 2131364024;
}
