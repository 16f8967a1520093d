/*
 * Keyframe holder of PointF values whose createAnimation builds a new PointKeyframeAnimation over
 * the inherited keyframes on each call.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import java.util.List;

public class FloatAnimatable extends BaseKeyframeValues<PointF, PointF> {

  public FloatAnimatable(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public AnimatableValue<PointF, PointF> createAnimation() {
    return new PointKeyframeAnimation(keyframes);
  }
}
