/*
 * Holds the search module's color resource id as a public static int field.
 */
package com.oplus.community.search;

public final class R$color {
    public static int header_interested_background = 2131102030;

    private R$color() {
    }
}
