/*
 * Passes its keyframe list to KeyframesValue, and each createAnimation call builds a new
 * StaticPointKeyframeAnimation over that stored list.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import java.util.List;

/**
 * Animatable point value backed by keyframes.
 */
public class PointKeyframes extends KeyframesValue<PointF, PointF> {
  public PointKeyframes(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new StaticPointKeyframeAnimation(keyframes);
  }
}
