/*
 * Color resource IDs for the sticker delete gradient and the sticker popup background.
 */
package com.oplus.community.sticker;

public final class R$color {
    public static int sticker_delete_gradient_center = 2131103005;
    public static int sticker_delete_gradient_end = 2131103006;
    public static int sticker_popup_background_color = 2131103007;

    private R$color() {
    }
}
