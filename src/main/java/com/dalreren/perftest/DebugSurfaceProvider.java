package com.dalreren.perftest;

import android.view.SurfaceView;

import androidx.annotation.Nullable;

/**
 * Supplies a {@link SurfaceView} for a debug preview.
 */
@Stable
public interface DebugSurfaceProvider {
  /**
   * Default no-op provider.
   */
  DebugSurfaceProvider NONE = (width, height) -> null;

  /**
   * Provides a {@link SurfaceView} configured for a debug preview.
   *
   * @param width requested width in pixels
   * @param height requested height in pixels
   * @return a configured surface view or {@code null} when not available
   */
  @Nullable
  SurfaceView getDebugPreviewSurfaceView(int width, int height);
}
