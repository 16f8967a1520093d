/*
 * Holds one XML resource ID for the circle plaza header scene.
 */
package com.oplus.community.circle;

public final class R$xml {
    public static int circle_plaza_header_scene = 2132279297;

    private R$xml() {
    }
}
