/*
 * Holds the search module's drawable resource ids as public static int fields.
 */
package com.oplus.community.search;

public final class R$drawable {
    public static int ic_empty_transparent = 2131232164;
    public static int ic_menu_cancel = 2131232211;
    public static int ic_spinner_option_checked_selector = 2131232320;

    private R$drawable() {
    }
}
