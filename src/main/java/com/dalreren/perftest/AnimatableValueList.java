/*
 * Holds a list of point keyframes and builds an animation from it. The animation uses the
 * static-point version when the first keyframe is static, and the interpolating point version
 * otherwise.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import java.util.List;

public class AnimatableValueList implements KeyframeAnimation<PointF, PointF> {
  private final List<Keyframe<PointF>> keyframes;

  public AnimatableValueList(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override // com.dalreren.perftest.KeyframeAnimation
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    if (keyframes.get(0).isStatic()) {
      return new StaticPointKeyframeAnimation(keyframes);
    }
    return new PointKeyframeAnimation(keyframes);
  }

  @Override // com.dalreren.perftest.KeyframeAnimation
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override // com.dalreren.perftest.KeyframeAnimation
  public boolean isStatic() {
    // This reports static only when there is exactly one keyframe and that keyframe is static.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }
}
