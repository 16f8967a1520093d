/*
 * Path interpolator with cubic Bezier control points (0.3, 0) and (1, 1), so motion starts slowly
 * and then speeds up.
 */
package com.dalreren.perftest;

import android.view.animation.PathInterpolator;

public class FastOutSlowInCustomInterpolator extends PathInterpolator {
    public FastOutSlowInCustomInterpolator() {
        super(0.3f, 0.f, 1.f, 1.f);
    }
}
