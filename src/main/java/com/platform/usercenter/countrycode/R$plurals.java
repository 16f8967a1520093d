/*
 * Holds the integer ID of one plurals resource, set when the class initializes.
 */
package com.platform.usercenter.countrycode;

public final class R$plurals {
    public static int mtrl_badge_content_description;
    
    private R$plurals() {
    }
    
    static {
        R$plurals.mtrl_badge_content_description = 2131886086;
    }
}
