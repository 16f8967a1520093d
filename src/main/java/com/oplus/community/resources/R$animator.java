/*
 * Holds the IDs of two animator resources, for passing to AnimatorInflater.loadAnimator.
 */
package com.oplus.community.resources;

public final class R$animator {
    public static int arrow_down_to_up_path_animation = 0x7f020000;
    public static int arrow_up_to_down_path_animation = 0x7f020001;

    private R$animator() {
    }
}
