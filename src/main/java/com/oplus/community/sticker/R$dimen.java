/*
 * Dimension resource IDs for sticker and emoji padding, image sticker item size and extra spacing,
 * the panel's minimum height, the preview popup's size, and the tooltip's arrow size, corner
 * radius and window z.
 */
package com.oplus.community.sticker;

public final class R$dimen {
    public static int emoji_vertical_padding = 2131168053;
    public static int image_sticker_horizontal_extra_space = 2131168213;
    public static int image_sticker_item_size = 2131168214;
    public static int sticker_horizontal_padding = 2131169254;
    public static int sticker_horizontal_padding_for_export = 2131169255;
    public static int sticker_panel_min_height = 2131169256;
    public static int sticker_preview_popup_height = 2131169257;
    public static int sticker_preview_popup_width = 2131169258;
    public static int sticker_tooltip_arrow_size = 2131169259;
    public static int sticker_tooltip_corner_radius = 2131169260;
    public static int sticker_tooltip_window_z = 2131169261;
    public static int sticker_vertical_padding = 2131169262;

    private R$dimen() {
    }
}
