/*
 * Maps string resource names to integer identifiers through public static fields; the text itself
 * is not kept here, only the identifiers that point to it.
 */
package com.platform.usercenter.bizuws;

public final class R$string {
    /**
     * Fields are sorted by name and their values rise in the same order, so entries sharing a
     * prefix such as dialog_, mba_recovery_, member_uws_error_ or network_status_tips_ sit next to
     * each other.
     */
    public static int dialog_app_forbidden_detail = 2132017454;
    public static int dialog_app_forbidden_title = 2132017455;
    public static int dialog_net_error_set = 2132017458;
    public static int dialog_net_error_title = 2132017459;
    public static int jump_failed = 2132017575;
    public static int keyboard_position_disable_hint_setting = 2132017577;
    public static int loading = 2132017595;
    public static int mba_force_enable_notification_suggest_open_title = 2132017727;
    public static int mba_recovery_install = 2132017728;
    public static int mba_recovery_install_open = 2132017729;
    public static int mba_recovery_install_snack_bar_content = 2132017730;
    public static int mba_recovery_install_snack_bar_shot_hint = 2132017731;
    public static int mba_recovery_install_snack_bar_title = 2132017732;
    public static int mba_recovery_install_success_open = 2132017733;
    public static int mba_recovery_installing = 2132017734;
    public static int member_router_goto_other_app = 2132017745;
    public static int member_uws_error_net_btn_reflash = 2132017746;
    public static int member_uws_error_net_connect_error = 2132017747;
    public static int member_uws_error_net_load_error = 2132017748;
    public static int member_uws_error_net_no_connect = 2132017749;
    public static int member_uws_error_net_time_error = 2132017750;
    public static int member_uws_error_no_context = 2132017751;
    /**
     * network_status_ssl_date_invalid sorts ahead of the network_status_tips_ group, so that group
     * runs unbroken after it.
     */
    public static int network_status_ssl_date_invalid = 2132017829;
    public static int network_status_tips_air_plane = 2132017830;
    public static int network_status_tips_authenticate = 2132017831;
    public static int network_status_tips_need_login = 2132017832;
    public static int network_status_tips_need_login_no_op = 2132017833;
    public static int network_status_tips_no_connect = 2132017834;
    public static int network_status_tips_open_connect = 2132017835;
    public static int network_status_tips_server_error = 2132017836;
    public static int no_network_error_set = 2132017843;
    public static int no_network_with_airplane_mode = 2132017844;
    public static int safe_verification_cancel = 2132018508;
    public static int sim_enabled = 2132018531;
    /**
     * The four uc_biz_mba_ fields hold consecutive values, from 2132018954 up to 2132018957, in
     * the order of their names.
     */
    public static int uc_biz_mba_alert_common = 2132018954;
    public static int uc_biz_mba_enable = 2132018955;
    public static int uc_biz_mba_setting = 2132018956;
    public static int uc_biz_mba_title = 2132018957;
    public static int uws_uc_appbar_scale_behavior = 2132018975;

    /**
     * A private constructor prevents instances, so the fields are always reached through the
     * class.
     */
    private R$string() {
    }
}
