/*
 * Holds integer IDs for two menu resources, assigned in the static initializer; the private
 * constructor blocks instantiation.
 */
package com.platform.usercenter.countrycode;

public final class R$menu {
    public static int account_country_cancel;
    public static int toolbar_ac_cancel_left;
    
    private R$menu() {
    }
    
    static {
        R$menu.account_country_cancel = 2131689472;
        R$menu.toolbar_ac_cancel_left = 2131689498;
    }
}
