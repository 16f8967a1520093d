/*
 * Drawable resource IDs for the sticker delete gradient and the image outline.
 */
package com.oplus.community.sticker;

public final class R$drawable {
    public static int sticker_delete_gradient = 2131232631;
    public static int sticker_image_outline = 2131232632;

    private R$drawable() {
    }
}
