/*
 * Holds integer identifiers for raw resources, including separate nx_loading entries for the
 * default and night variants.
 */
package com.platform.usercenter.bizuws;

public final class R$raw {
    public static int nx_loading = 2131951624;
    public static int nx_loading_night = 2131951625;
    public static int nx_no_connection = 2131951626;
    public static int nx_no_content = 2131951627;

    private R$raw() {
    }
}
