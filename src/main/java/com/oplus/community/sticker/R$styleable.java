/*
 * Describes the StickerTooltip attribute set: the array holds the attribute IDs, and each index
 * constant gives one attribute's position in that array.
 */
package com.oplus.community.sticker;

public final class R$styleable {
    public static int[] StickerTooltip;
    public static int StickerTooltip_colorPopupBackground = 1;
    public static int StickerTooltip_cornerRadius = 2;
    public static int StickerTooltip_verticalOffset = 3;
    public static int StickerTooltip_arrowSize = 0;

    private R$styleable() {
    }

    static {
        // The values equal R$attr arrowSize, colorPopupBackground, cornerRadius and verticalOffset
        // in that order, so StickerTooltip_arrowSize is 0 and StickerTooltip_verticalOffset is 3.
        StickerTooltip = new int[]{2130968678, 2130969023, 2130969113, 2130971341};
    }
}
