/*
 * Holds the search module's style and theme resource ids as public static int fields. Two of them
 * style the search view, and the third names the search theme.
 */
package com.oplus.community.search;

public final class R$style {
    public static int Orbit_SearchView_ActionBar = 2132083401;
    public static int Orbit_SearchView_AutoCompleteTextView = 2132083402;
    public static int Theme_Community_DayNight_Search = 2132083918;

    private R$style() {
    }
}
