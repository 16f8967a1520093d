package com.dalreren.perftest;

/**
 * Key of WallpaperHomeViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class WallpaperHomeViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel";
}
