package com.oplus.community.wallpaper;

/**
 * Hilt_WallpaperResultActivity casts generatedComponent() to this type and calls
 * injectWallpaperResultActivity on it.
 */
public interface WallpaperResultActivity_GeneratedInjector {
  void injectWallpaperResultActivity(WallpaperResultActivity wallpaperResultActivity);
}
