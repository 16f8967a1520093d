/*
 * Integer identifiers for ten layout resources, one public static field each.
 */
package com.oplus.community.wallpaper;

public final class R$layout {
    /**
     * Like every field here it is not final, so it is read at run time and cannot be a switch case
     * label.
     */
    public static int activity_wallpaper_design = 2131558459;
    public static int activity_wallpaper_home = 2131558460;
    public static int activity_wallpaper_result = 2131558461;
    public static int fragment_wallpaper_design = 2131558837;
    public static int fragment_wallpaper_home = 2131558838;
    public static int fragment_wallpaper_result = 2131558839;
    public static int home_bottom_sheet_content = 2131558844;
    public static int item_watermark = 2131558903;
    public static int layout_image_and_watermark = 2131558976;
    public static int sample_photo_item = 2131559192;
    
    private R$layout() {
    }
}
