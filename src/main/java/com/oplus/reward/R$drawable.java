/*
 * Holds integer resource ids for this module's drawables as static fields; nothing creates an
 * instance, since the constructor is private.
 */
package com.oplus.reward;

public final class R$drawable {
    private R$drawable() {
    }

    public static int ic_medal_more_arrow = 2131232206;

    public static int ic_point_center_decorate_end = 2131232287;

    public static int ic_point_center_decorate_start = 2131232288;

    public static int ic_point_store_gift = 2131232291;

    public static int ic_points_mall_header_background = 2131232292;
}
