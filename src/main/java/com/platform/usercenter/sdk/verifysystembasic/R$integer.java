/*
 * Holds handles for integer resources; the integer itself is read through the resource APIs, not
 * from these fields.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$integer {
    public static int theme_statusbar_icon_tint_boolean = 2131427459;

    public static int uc_theme_statusbar_icon_tint_boolean = 2131427460;

    public static int verify_sys_theme_statusbar_icon_tint_boolean = 2131427462;

    private R$integer() {
    }
}
