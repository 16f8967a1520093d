package com.oplus.community.wallpaper;

/**
 * Hilt_WallpaperHomeActivity casts generatedComponent() to this type and calls
 * injectWallpaperHomeActivity on it.
 */
public interface WallpaperHomeActivity_GeneratedInjector {
  void injectWallpaperHomeActivity(WallpaperHomeActivity wallpaperHomeActivity);
}
