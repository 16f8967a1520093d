package com.dalreren.perftest;

/**
 * Key of WallpaperResultViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class WallpaperResultViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.wallpaper.ui.fragment.WallpaperResultViewModel";
}
