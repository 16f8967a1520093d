/*
 * Names this module's layout resources; an activity or fragment passes a handle to setContentView
 * or a LayoutInflater to build its view tree. The handles are consecutive up to
 * verify_sys_layout_dialog, and widget__item_country_areacode sits further on.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$layout {
    public static int verify_sys_activity_basic_main = 2131559230;
    public static int verify_sys_activity_layout_webview = 2131559231;
    public static int verify_sys_activity_select_country_code = 2131559232;
    public static int verify_sys_activity_teenage_main = 2131559233;
    public static int verify_sys_activity_teenage_web = 2131559234;
    public static int verify_sys_country_areacode = 2131559235;
    public static int verify_sys_fragment_check_env = 2131559236;
    public static int verify_sys_fragment_dialog_check_env = 2131559237;
    public static int verify_sys_fragment_main = 2131559238;
    public static int verify_sys_fragment_result = 2131559239;
    public static int verify_sys_fragment_teenage_main = 2131559240;
    public static int verify_sys_item_country_header = 2131559241;
    public static int verify_sys_layout_dialog = 2131559242;
    public static int widget__item_country_areacode = 2131559246;

    private R$layout() {
    }
}
