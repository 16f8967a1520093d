/*
 * Supplies a value for an animated property at a given frame. getValueInternal fills the
 * ValueFrame with the frame range, endpoint values and progress, and hands the result to
 * resolveValue. The base resolveValue ignores that frame and returns the stored value, which may
 * be null; subclasses may override it to use the frame.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueHolder<T> {

  private final ValueFrame<T> valueStore = new ValueFrame<>();
  @Nullable
  protected T value = null;
  @Nullable
  private AnimatableValue<?, ?> keyframeAnimation;

  public ValueHolder() {
  }

  public ValueHolder(@Nullable T value) {
    this.value = value;
  }

  @Nullable
  public T resolveValue(ValueFrame<T> frame) {
    return value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getValueInternal(
      float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
      float interpolatedKeyframeProgress, float progress) {
    return resolveValue(
        valueStore.set(
            startFrame,
            endFrame,
            startValue,
            endValue,
            linearKeyframeProgress,
            interpolatedKeyframeProgress,
            progress));
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setKeyframeAnimation(@Nullable AnimatableValue<?, ?> keyframeAnimation) {
    this.keyframeAnimation = keyframeAnimation;
  }
}
