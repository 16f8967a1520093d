/*
 * Holds view ID constants for this module's views as non-final static ints; the private
 * constructor blocks instances.
 */
package com.oplus.community.account;

public final class R$id {
    public static int button_login = 2131362112;
    public static int facade = 2131362522;
    public static int illustration = 2131362686;
    public static int rv_login_or_register = 2131363404;
    public static int title = 2131363684;

    private R$id() {
    }
}
