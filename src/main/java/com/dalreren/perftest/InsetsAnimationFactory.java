/*
 * Wraps the WindowInsetsAnimation constructor, passing the type mask, interpolator and duration
 * through unchanged.
 */
package com.dalreren.perftest;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationFactory {
    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMs) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMs);
    }
}
