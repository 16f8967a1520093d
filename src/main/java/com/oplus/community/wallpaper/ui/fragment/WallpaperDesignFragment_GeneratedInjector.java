package com.oplus.community.wallpaper.ui.fragment;

/**
 * Hilt_WallpaperDesignFragment casts generatedComponent() to this type and calls injectWallpaperDesignFragment on it.
 */
public interface WallpaperDesignFragment_GeneratedInjector {
  void injectWallpaperDesignFragment(WallpaperDesignFragment wallpaperDesignFragment);
}
