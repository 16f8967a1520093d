/*
 * Holds the integer ID of one XML resource, set at class initialization.
 */
package com.platform.usercenter.countrycode;

public final class R$xml {
    public static int selector_item_click;
    
    private R$xml() {
    }
    
    static {
        R$xml.selector_item_click = 2132279310;
    }
}
