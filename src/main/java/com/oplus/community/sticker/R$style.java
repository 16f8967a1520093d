/*
 * Style resource IDs for the emoji text appearance, the sticker tab layout and the sticker
 * tooltip.
 */
package com.oplus.community.sticker;

public final class R$style {
    public static int Orbit_TextAppearance_Emoji = 2132083410;
    public static int StickerTabLayoutStyle = 2132083655;
    public static int StickerTooltip = 2132083656;

    private R$style() {
    }
}
