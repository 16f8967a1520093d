package com.oplus.community.wallpaper.ui.fragment;

/**
 * Hilt_WallpaperResultFragment casts generatedComponent() to this type and calls injectWallpaperResultFragment on it.
 */
public interface WallpaperResultFragment_GeneratedInjector {
  void injectWallpaperResultFragment(WallpaperResultFragment wallpaperResultFragment);
}
