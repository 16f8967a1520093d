package com.dalreren.perftest;

import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.media3.common.OverlaySettings;

/**
 * An immutable set of overlay params: alpha, anchors, scale, rotation and HDR luminance multiplier.
 */
@Stable
public final class OverlayTransformParams implements OverlaySettings {
  /**
   * Immutable; instances come only from the Builder.
   */
  private final float alphaScale;
  private final Pair<Float, Float> backgroundFrameAnchor;
  private final Pair<Float, Float> overlayFrameAnchor;
  private final Pair<Float, Float> scale;
  private final float rotationDegrees;
  private final float hdrLuminanceMultiplier;

  @Override
  public float getAlphaScale() {
    return alphaScale;
  }

  @Override
  public Pair<Float, Float> getBackgroundFrameAnchor() {
    return backgroundFrameAnchor;
  }

  @Override
  public float getHdrLuminanceMultiplier() {
    return hdrLuminanceMultiplier;
  }

  @Override
  public Pair<Float, Float> getOverlayFrameAnchor() {
    return overlayFrameAnchor;
  }

  @Override
  public float getRotationDegrees() {
    return rotationDegrees;
  }

  @Override
  public Pair<Float, Float> getScale() {
    return scale;
  }

  private OverlayTransformParams(
      float alphaScale,
      Pair<Float, Float> backgroundFrameAnchor,
      Pair<Float, Float> overlayFrameAnchor,
      Pair<Float, Float> scale,
      float rotationDegrees,
      float hdrLuminanceMultiplier) {
    this.alphaScale = alphaScale;
    this.backgroundFrameAnchor = backgroundFrameAnchor;
    this.overlayFrameAnchor = overlayFrameAnchor;
    this.scale = scale;
    this.rotationDegrees = rotationDegrees;
    this.hdrLuminanceMultiplier = hdrLuminanceMultiplier;
  }

  /** Mutable OverlayTransformParams Builder. */
  public static final class Builder {
    /**
     * Defaults: full alpha, no rotation, luminance multiplier 1, and the interface's default
     * anchors and scale.
     */
    private float alphaScale = 1f;
    private Pair<Float, Float> backgroundFrameAnchor = OverlaySettings.DEFAULT_BACKGROUND_FRAME_ANCHOR;
    private Pair<Float, Float> overlayFrameAnchor = OverlaySettings.DEFAULT_OVERLAY_FRAME_ANCHOR;
    private Pair<Float, Float> scale = OverlaySettings.DEFAULT_SCALE;
    private float rotationDegrees = 0f;
    private float hdrLuminanceMultiplier = 1f;

    /** Builds and returns the new {@code OverlayTransformParams}. */
    public OverlayTransformParams build() {
      // Each build yields a new instance; later setter calls do not change it.
      return new OverlayTransformParams(
          alphaScale,
          backgroundFrameAnchor,
          overlayFrameAnchor,
          scale,
          rotationDegrees,
          hdrLuminanceMultiplier);
    }

    /**
     * Sets the (x, y) fraction of the background frame to anchor the overlay frame. Both
     * coordinates must lie within [-1f, 1f].
     */
    public Builder setBackgroundFrameAnchor(
        @FloatRange(from = -1, to = 1) float x, @FloatRange(from = -1, to = 1) float y) {
      // Out-of-range values fail here, before the anchor changes; e.g. x = 1.5f is rejected.
      com.google.common.base.Preconditions.checkArgument(-1f <= x && x <= 1f);
      com.google.common.base.Preconditions.checkArgument(-1f <= y && y <= 1f);
      backgroundFrameAnchor = Pair.create(x, y);
      return this;
    }

    /**
     * Sets the (x, y) anchor point of the overlay frame. Both coordinates must lie within
     * [-1f, 1f].
     */
    public Builder setOverlayFrameAnchor(
        @FloatRange(from = -1, to = 1) float x, @FloatRange(from = -1, to = 1) float y) {
      // Same range check as the background anchor, so (-1, -1) and (1, 1) are the outer corners.
      com.google.common.base.Preconditions.checkArgument(-1f <= x && x <= 1f);
      com.google.common.base.Preconditions.checkArgument(-1f <= y && y <= 1f);
      overlayFrameAnchor = Pair.create(x, y);
      return this;
    }

    /** Sets the (x, y) scale of the overlay image. */
    public Builder setScale(float x, float y) {
      // Scale is not range checked; any float pair is stored.
      scale = Pair.create(x, y);
      return this;
    }
  }
}
