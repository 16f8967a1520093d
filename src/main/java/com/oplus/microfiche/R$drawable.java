/*
 * Drawable resource ids for checkable button backgrounds, icons, placeholders and media masks or
 * backgrounds, held as public static non-final int fields. The private constructor means the class
 * exists only as a namespace for these values and is never instantiated.
 */
package com.oplus.microfiche;

public final class R$drawable {

    public static int checkable_button_background=2131231615;

    public static int checkable_button_radio=2131231616;

    public static int flag_gif_background=2131232039;

    public static int ic_album_placeholder=2131232051;

    public static int ic_arrow_drop_down=2131232059;

    public static int ic_broken_image=2131232091;

    public static int ic_camera_alt=2131232098;

    public static int ic_play_circle_outline=2131232273;

    public static int ic_video_cam=2131232356;

    public static int media_foreground_masking=2131232439;

    public static int media_item_background=2131232440;

    public static int video_duration_background=2131232732;

    private R$drawable() {
    }
}
