/*
 * Layout resource ids as public static non-final int fields in a class that cannot be
 * instantiated. Fourteen of the fifteen names match the layouts that DataBinderMapperImpl maps to
 * binding classes through R.layout. activity_gallery is the only name those tables lack.
 */
package com.oplus.microfiche;

public final class R$layout {

    public static int activity_gallery=2131558441;

    public static int albums_bottom_sheet=2131558486;

    public static int candidate_media_panel=2131558519;

    public static int fragment_gallery=2131558802;

    public static int fragment_media_grid=2131558806;

    public static int fragment_preview=2131558817;

    public static int item_candidate_media=2131558857;

    public static int item_load_state=2131558871;

    public static int list_item_album=2131559047;

    public static int list_item_camera=2131559048;

    public static int list_item_gif=2131559049;

    public static int list_item_image=2131559050;

    public static int list_item_video=2131559051;

    public static int preview_item_image=2131559185;

    public static int preview_item_video=2131559186;

    private R$layout() {
    }
}
