/*
 * Color resource ids, stored as public static int fields, for masking colors, a panel background,
 * black and white. The class cannot be instantiated.
 */
package com.oplus.microfiche;

public final class R$color {

    public static int black=2131099941;

    public static int media_masking_color_selected=2131102827;

    public static int media_masking_color_unavailable=2131102828;

    public static int preview_bottom_panel_background=2131102912;

    public static int white=2131103132;

    private R$color() {
    }
}
