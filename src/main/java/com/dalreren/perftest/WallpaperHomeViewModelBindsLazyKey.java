package com.dalreren.perftest;

/**
 * Key of WallpaperHomeViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class WallpaperHomeViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel";
}
