/*
 * Holds the single navigation graph resource ID in a class that cannot be instantiated.
 */
package com.oplus.community.profile;

public final class R$navigation {
    public static int nav_graph_profile = 2131820547;

    private R$navigation() {
    }
}
