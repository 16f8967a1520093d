/*
 * Static pass-throughs to android.view.Gravity: placing a w by h rectangle inside a container, and
 * turning start/end gravity into left/right for a given layout direction.
 */
package com.dalreren.perftest;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtils {

    public static void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
