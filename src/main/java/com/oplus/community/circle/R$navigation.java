/*
 * Holds the two navigation graph IDs, one for discover and one for home.
 */
package com.oplus.community.circle;

public final class R$navigation {
    public static int nav_graph_discover = 2131820544;
    public static int nav_graph_home = 2131820545;

    private R$navigation() {
    }
}
