/*
 * Holds a fully qualified view model class name as a public static string.
 */
package com.dalreren.perftest;

public final class WallpaperHomeViewModelName {

    public static String className = "com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel";
}
