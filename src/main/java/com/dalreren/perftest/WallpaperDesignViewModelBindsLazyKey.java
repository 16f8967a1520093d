package com.dalreren.perftest;

/**
 * Key of WallpaperDesignViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class WallpaperDesignViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.wallpaper.ui.fragment.WallpaperDesignViewModel";
}
