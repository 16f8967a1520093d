/*
 * Layout resource IDs of the sticker module; the first seven are the layouts DataBinderMapperImpl
 * maps to bindings, while the two tab icon layouts are not in its table.
 */
package com.oplus.community.sticker;

public final class R$layout {
    public static int emoji_grid_label = 2131558750;
    public static int emoji_item = 2131558751;
    public static int layout_sticker_preview = 2131559026;
    public static int sticker_grid = 2131559205;
    public static int sticker_grid_label = 2131559206;
    public static int sticker_item = 2131559207;
    public static int sticker_panel = 2131559208;
    public static int tab_layout_emoji_icon = 2131559217;
    public static int tab_layout_image_icon = 2131559218;

    private R$layout() {
    }
}
