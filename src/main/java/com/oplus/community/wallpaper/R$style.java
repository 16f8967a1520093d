/*
 * Integer identifiers for five style resources, one public static field each; the private
 * constructor keeps the class from being instantiated.
 */
package com.oplus.community.wallpaper;

public final class R$style {
    public static int HomeBottomSheetDialog = 2132083348;
    public static int PostArticleButtonStyle = 2132083440;
    public static int SaveWallpaperButtonStyle = 2132083552;
    public static int SetWallpaperButtonStyle = 2132083555;
    public static int WallpaperPageTheme = 2132084145;
    
    private R$style() {
    }
}
