package com.oplus.community.wallpaper;

/**
 * Hilt_WallpaperDesignActivity casts generatedComponent() to this type and calls
 * injectWallpaperDesignActivity on it.
 */
public interface WallpaperDesignActivity_GeneratedInjector {
  void injectWallpaperDesignActivity(WallpaperDesignActivity wallpaperDesignActivity);
}
