/*
 * Transition resource IDs for the sticker tooltip's enter and exit animations.
 */
package com.oplus.community.sticker;

public final class R$transition {
    public static int sticker_tooltip_enter = 2132213761;
    public static int sticker_tooltip_exit = 2132213762;

    private R$transition() {
    }
}
