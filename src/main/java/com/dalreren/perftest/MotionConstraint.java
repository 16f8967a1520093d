/*
 * applyVelocity draws a line to (currHeight, 0) on the given path and uses neither yRotations nor
 * velocity; isIdle always returns false.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public class MotionConstraint {
    public void applyVelocity(
            final float currHeight,
            final float yRotations,
            final float velocity,
            @NonNull final ShapePath2 shapePath
    )  {
        shapePath.lineTo(currHeight, 0.0f);
    }

    boolean isIdle() {
        return false;
    }
}
