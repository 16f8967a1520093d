/*
 * Holds one integer resource identifier as a public static field.
 */
package com.platform.usercenter.bizuws;

public final class R$integer {
    public static int uc_theme_statusbar_icon_tint_boolean = 2131427460;

    private R$integer() {
    }
}
