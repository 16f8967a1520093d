/*
 * Shared interpolator constants, each a single instance created at class load, plus integer linear
 * interpolation.
 */
package com.dalreren.perftest;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class MotionInterpolators {
    public static final Interpolator STANDARD_INTERPOLATOR = new PlainLinearInterpolator();
    public static final Interpolator EMPHASIZED_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final Interpolator EMPHASIZED_DECELERATE_INTERPOLATOR = new AnticipateInterpolator();
    public static final Interpolator EMPHASIZED_ACCELERATE_INTERPOLATOR = new OvershootInterpolator();
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * For example, start 10, stop 20 and amount 0.25 give 10 + round(2.5) = 13. Amounts outside 0
     * to 1 extrapolate past the ends.
     */
    public static int lerpInt(int start, int stop, float amount) {
        return start + Math.round(amount * (stop - start));
    }
}
