/*
 * Exposes integer identifiers for layout resources as public static fields, one per layout name,
 * in a class that cannot be instantiated.
 */
package com.platform.usercenter.bizuws;

public final class R$layout {
    public static int mba_recovery_snack_bar = 2131559078;
    public static int uws_fragment_uc_webext = 2131559225;
    public static int uws_frament_uc_web_wrap = 2131559226;
    public static int uws_layout_webview = 2131559227;
    public static int uws_widget_loading_error = 2131559228;
    public static int uws_widget_net_status_error = 2131559229;

    private R$layout() {
    }
}
