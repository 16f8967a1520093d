/*
 * Creates and drives platform EdgeEffect objects, using the API 31 methods on Android 12 or later
 * and a reduced behaviour on older versions. The nested classes isolate the version-specific
 * calls, and the API 31 helpers fall back to the older calls if the newer ones throw.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.RequiresApi;

public final class EdgeEffectCompat {
    public static EdgeEffect create(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.create(context, attrs);
        }
        // Below API 31 the attributes are ignored.
        return new EdgeEffect(context);
    }

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Older platforms have no pull distance, so the whole delta is reported as consumed.
        onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        // Before API 31 there is no stretch distance to read, so 0 is returned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? EdgeEffectApi31.getDistance(edgeEffect) : 0f;
    }

    @RequiresApi(21)
    static class EdgeEffectApi21 {
        static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    @RequiresApi(31)
    private static class EdgeEffectApi31 {
        public static EdgeEffect create(Context context, AttributeSet attributeSet) {
            try {
                return new EdgeEffect(context, attributeSet);
            } catch (Throwable unused) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable unused) {
                return 0f;
            }
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable unused) {
                // On failure the pull still reaches the effect, but 0 is reported as consumed,
                // unlike the older path, which reports the full delta.
                edgeEffect.onPull(deltaDistance, displacement);
                return 0.0f;
            }
        }
    }
}
