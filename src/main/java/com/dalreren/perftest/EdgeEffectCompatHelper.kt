package com.dalreren.perftest

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

public object EdgeEffectCompatHelper {
    public fun createEdgeEffect(context: Context): EdgeEffect =
        when {
            // From API 31 the platform-backed effect is used. Below that, ThresholdEdgeEffect is
            // used.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                EdgeEffectCompatApi31.create(
                    context,
                    null,
                )

            else -> ThresholdEdgeEffect(context)
        }

    /**
     * Returns the velocity consumed by the edge effect, or 0 when the fling should continue.
     */
    public fun absorbVelocityCompat(
        edgeEffect: EdgeEffect,
        velocity: Float,
        edgeEffectLength: Float,
        density: Density,
    ): Float =
        if (FlingCalculator.getFlingDistance(density, velocity) <=
            getDistanceCompat(edgeEffect) * edgeEffectLength
        ) {
            // The fling will be consumed; trigger absorb() to show the effect.
            onAbsorbCompat(edgeEffect, velocity.roundToInt())
            // Returns the whole velocity as consumed.
            velocity
        } else {
            // We do not consume - let the flinging continue without changing the effect.
            0f
        }

    public fun getDistanceCompat(edgeEffect: EdgeEffect): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompatApi31.getDistance(edgeEffect)
        }
        // Below API 31 this is always 0. As a result, absorbVelocityCompat consumes a fling only
        // when its computed distance is at most 0.
        return 0f
    }

    public fun onAbsorbCompat(
        edgeEffect: EdgeEffect,
        velocity: Int,
    ) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> edgeEffect.onAbsorb(velocity)

            // Below API 31 only an idle effect absorbs the velocity.
            !edgeEffect.isFinished -> {}
            else -> edgeEffect.onAbsorb(velocity)
        }
    }

    /**
     * Notify the EdgeEffect of a change in input, and return the amount of scroll that was unused.
     * For APIs < 31, this returns the same value that was passed in.
     */
    public fun onPullDistanceCompat(
        edgeEffect: EdgeEffect,
        deltaDistance: Float,
        displacement: Float,
    ): Float =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                EdgeEffectCompatApi31.onPull(
                    edgeEffect,
                    deltaDistance,
                    displacement,
                )

            else -> {
                edgeEffect.onPull(
                    deltaDistance,
                    displacement,
                )
                deltaDistance
            }
        }

    /**
     * Notify the EdgeEffect that the pointer input is released. A [ThresholdEdgeEffect]
     * accumulates the delta instead.
     */
    public fun onReleaseCompat(
        edgeEffect: EdgeEffect,
        delta: Float,
    ) {
        // A ThresholdEdgeEffect never gets onRelease here; it only accumulates the delta.
        when (edgeEffect) {
            is ThresholdEdgeEffect -> edgeEffect.accumulate(delta)
            else -> {
                edgeEffect.onRelease()
            }
        }
    }
}
