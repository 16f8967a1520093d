/*
 * Holds one array resource ID, passed to a Resources array getter.
 */
package com.oplus.community.resources;

public final class R$array {
    public static int topic_search_recommended_tabs = 0x7f030014;

    private R$array() {
    }
}
