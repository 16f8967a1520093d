/*
 * Corner size that bounds its stored value between zero and half the smaller side of the given
 * rectangle. Equality and hash use that value alone.
 */
package com.dalreren.perftest;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class PercentCornerSize implements CornerSizeProvider {
    private final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @NonNull
    public static PercentCornerSize fromRatio(@NonNull FixedCornerSize size) {
        // Copies the fixed size value unchanged into the new instance.
        return new PercentCornerSize(size.getSize());
    }

    private static float minHalfDimension(@NonNull RectF bounds) {
        return Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f);
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // For 100 by 40 bounds, the upper limit passed to clamp is min(50, 20) = 20.
        return NumberUtils.clamp(this.percent, 0.0f, minHalfDimension(bounds));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize pcs = (PercentCornerSize) obj;
        return this.percent == pcs.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
