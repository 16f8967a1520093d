package com.oplus.community.wallpaper.ui.fragment;

/**
 * Hilt_WallpaperProtocolDialogFragment casts generatedComponent() to this type and calls
 * injectWallpaperProtocolDialogFragment on it.
 */
public interface WallpaperProtocolDialogFragment_GeneratedInjector {
  void injectWallpaperProtocolDialogFragment(WallpaperProtocolDialogFragment wallpaperProtocolDialogFragment);
}
