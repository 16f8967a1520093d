/*
 * Holds a fully qualified view model class name as a mutable static string.
 */
package com.dalreren.perftest;

public final class ViewModelClassNames {
    public static String WALLPAPER_HOME_VIEW_MODEL = "com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel";
}
