package com.dalreren.perftest;

/**
 * Key of WallpaperResultViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class WallpaperResultViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.wallpaper.ui.fragment.WallpaperResultViewModel";
}
