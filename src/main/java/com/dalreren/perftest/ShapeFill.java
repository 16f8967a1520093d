/*
 * Immutable description of a shape fill: a name, a fill rule, an optional animated color and
 * opacity, and enabled and hidden flags. toContent turns it into a FillContent for the given
 * drawable and layer, passing itself so the content can read these values.
 */
package com.dalreren.perftest;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeFill implements ContentItem {
  private final boolean fillEnabled;
  /**
   * Color and opacity may be null, so anything reading these getters must handle a missing value.
   */
  @Nullable
  private final AnimatableColorValue color;
  @Nullable
  private final AnimatableIntegerValue opacity;
  private final Path.FillType fillType;
  private final String name;
  private final boolean hidden;

  public ShapeFill(String name, boolean fillEnabled,
      Path.FillType fillType, @Nullable AnimatableColorValue color,
      @Nullable AnimatableIntegerValue opacity, boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  @Nullable
  public AnimatableColorValue getColor() {
    return color;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public String getName() {
    return name;
  }

  @Nullable
  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  @Override
  public Content toContent(LottieDrawable drawable, CompositionContext composition, BaseLayer layer) {
    return new FillContent(drawable, layer, this);
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String toString() {
    return "ShapeFill{" + "color=, fillEnabled=" + fillEnabled + '}';
  }
}
