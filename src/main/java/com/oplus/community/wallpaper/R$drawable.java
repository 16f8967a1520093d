/*
 * Integer identifiers for the drawables ic_download, shape_home_bottom_sheet_background and
 * shape_top_masking.
 */
package com.oplus.community.wallpaper;

public final class R$drawable {
    public static int ic_download = 2131232158;
    public static int shape_home_bottom_sheet_background = 2131232604;
    public static int shape_top_masking = 2131232625;
    
    private R$drawable() {
    }
}
