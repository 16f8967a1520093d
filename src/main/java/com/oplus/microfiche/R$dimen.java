/*
 * Dimension resource ids for a corner radius, margins, item spacing and stroke widths. The fields
 * are static but not final, so callers read whatever value the field holds at runtime.
 */
package com.oplus.microfiche;

public final class R$dimen {

    public static int album_corner_radius=2131165359;

    public static int button_margin=2131165418;

    public static int candidate_media_item_spacing=2131165419;

    public static int candidate_media_stroke_width_normal=2131165420;

    public static int candidate_media_stroke_width_selected=2131165421;

    public static int content_margin=2131165474;

    public static int media_item_spacing=2131168913;

    public static int text_margin=2131169381;

    private R$dimen() {
    }
}
