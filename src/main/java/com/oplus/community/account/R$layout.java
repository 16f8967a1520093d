/*
 * Holds the resource IDs of this module's two layouts.
 */
package com.oplus.community.account;

public final class R$layout {
    public static int item_login_or_register = 2131558872;
    public static int login_or_register_fragment = 2131559054;

    private R$layout() {
    }
}
