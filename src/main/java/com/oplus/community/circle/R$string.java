/*
 * Holds one string resource ID for the circle cover image ratio.
 */
package com.oplus.community.circle;

public final class R$string {
    public static int config_circle_cover_image_ratio = 2132017340;

    private R$string() {
    }
}
