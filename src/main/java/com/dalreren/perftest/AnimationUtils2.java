/*
 * Provides shared time interpolator instances and float and int interpolation helpers for
 * animation code. The helpers are pure functions with no shared state.
 */
package com.dalreren.perftest;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;

/**
 * 动画工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimationUtils2 {
  public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
      new FastOutSlowInTimeInterpolator();
  public static final TimeInterpolator ANTICIPATE_INTERPOLATOR = new AnticipateTimeInterpolator();
  public static final TimeInterpolator OVERSHOOT_INTERPOLATOR = new OvershootTimeInterpolator();
  public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

  /**
   * Linear blend where fractions outside 0..1 extrapolate. For example, from 10 to 20 at 0.25
   * gives 10 + 0.25 * 10 = 12.5.
   */
  public static float lerp(float start, float end, float fraction) {
    return start + (fraction * (end - start));
  }

  /**
   * Clamps outside the fraction window and rescales inside it, so with window 0.2..0.6 a fraction
   * of 0.4 becomes 0.5. When both window ends are equal, one of the two clamps always returns, so
   * the division never runs with a zero divisor.
   */
  public static float mapRange(
      float startValue, float endValue, float startFraction, float endFraction, float fraction) {
    if (fraction <= startFraction) {
      return startValue;
    }
    if (fraction >= endFraction) {
      return endValue;
    }
    return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
  }

  /**
   * Rounds the offset rather than the result, so 0 to 10 at 0.25 gives round(2.5) = 3.
   */
  public static int lerpInt(int start, int end, float fraction) {
    return start + Math.round(fraction * (end - start));
  }
}
