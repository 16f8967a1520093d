/*
 * Integer IDs of the sticker module's own attributes, including the four that
 * R$styleable.StickerTooltip indexes.
 */
package com.oplus.community.sticker;

public final class R$attr {
    public static int arrowSize = 2130968678;
    public static int colorPopupBackground = 2130969023;
    public static int cornerRadius = 2130969113;
    public static int stickerTooltip = 2130971021;
    public static int verticalOffset = 2130971341;

    private R$attr() {
    }
}
