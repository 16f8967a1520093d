/*
 * Gathers integer view identifiers as public static fields, so code can find a view by id; the
 * fields are sorted by name, with uppercase letters sorting before lowercase ones.
 */
package com.platform.usercenter.bizuws;

public final class R$id {
    public static int abl = 2131361823;
    public static int btn_recovery = 2131362072;
    public static int container = 2131362264;
    public static int empty_layout = 2131362436;
    public static int empty_setting_btn = 2131362437;
    /**
     * error_loading_Layout keeps its capital L; field names are case sensitive, so every reference
     * must use that exact spelling.
     */
    public static int error_loading_Layout = 2131362449;
    public static int error_loading_progress = 2131362450;
    public static int error_loading_progress_anim = 2131362451;
    public static int error_loading_tip = 2131362452;
    public static int error_loading_view = 2131362453;
    public static int error_operate = 2131362454;
    public static int iv_recovery_close = 2131362816;
    public static int iv_recovery_logo = 2131362817;
    public static int menu_cancel = 2131363012;
    public static int menu_next = 2131363030;
    public static int status_bar = 2131363567;
    public static int status_img = 2131363570;
    public static int toolbar = 2131363698;
    public static int toolbar_divider = 2131363702;
    public static int toolbar_title = 2131363705;
    public static int tv_recovery_content = 2131363871;
    public static int tv_recovery_title = 2131363872;
    public static int uc_webext_root = 2131363944;
    public static int uws_loading_frame_container = 2131363979;
    public static int wv_web = 2131364074;

    /**
     * The private constructor blocks instances, so the class only ever serves as a holder of
     * static fields.
     */
    private R$id() {
    }
}
