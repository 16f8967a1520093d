package com.oplus.community.wallpaper.ui.fragment;

/**
 * Hilt_WallpaperHomeFragment casts generatedComponent() to this type and calls injectWallpaperHomeFragment on it.
 */
public interface WallpaperHomeFragment_GeneratedInjector {
  void injectWallpaperHomeFragment(WallpaperHomeFragment wallpaperHomeFragment);
}
