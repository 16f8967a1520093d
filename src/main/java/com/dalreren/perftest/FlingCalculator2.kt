package com.dalreren.perftest

import androidx.compose.ui.unit.Density
import kotlin.math.exp
import kotlin.math.sign

/**
 * Calculator for computing the scroll position for a "fling" - a scroll operation with an initial
 * velocity that decelerates over time to a stopping point.
 *
 * To use this class, call [flingDistance] providing the initial velocity to find the total
 * distance the fling will scroll. Then, call [flingDuration] to find the total time that
 * the fling will last. Finally, call [FlingInfo.positionAt] or [FlingInfo.velocityAt] for any
 * particular timestamp between 0 and [flingDuration], to find the associated scroll position or
 * velocity at that time.
 *
 * This is a stateless calculator. You must pass in the initial velocity with every method call.
 */
class FlingCalculator2(
    private val friction: Float,
    private val density: Density
) {

    /**
     * Deceleration depends only on density, so it is computed once per instance.
     */
    private val deceleration = computeDeceleration(density)

    private fun computeDeceleration(density: Density): Float {
        return FlingMath.computeDeceleration(0.84f, density.density)
    }

    /**
     * Compute the deceleration according to the given splined deceleration.
     */
    private fun computeSplineValue(velocity: Float): Double = FlingCalculator3.computeSplineDeceleration(
        velocity,
        friction * deceleration
    )

    /**
     * Calculate the total distance the fling will scroll, in pixels from the start of the fling,
     * as a result of the initial velocity.
     *
     */
    fun flingDistance(velocity: Float): Float {
        // distance = friction * deceleration * exp(rate / (rate - 1) * l). For example, l = 0
        // gives exactly friction * deceleration.
        val l = computeSplineValue(velocity)
        val decelMinusOne = FlingMath.decelerationRate() - 1.0

        return (friction * deceleration * exp(FlingMath.decelerationRate() / decelMinusOne * l)).toFloat()
    }

    /** Calculate the duration of the fling, in milliseconds, based on the initial velocity. */
    fun flingDuration(velocity: Float): Long {
        // Seconds are converted to milliseconds and truncated toward zero. For example, l = 0
        // gives 1000 ms.
        val totalDuration =
            (exp(computeSplineValue(velocity) / (FlingMath.decelerationRate() - 1.0)) * 1000.0).toLong()
        return totalDuration
    }

    /** The result of a fling calculation: duration and distance. */
    class FlingInfo(
        /** The initial velocity of the fling, the velocity at the starting point. */
        val initialVelocity: Float,
        /** The distance the fling will travel from the starting point. */
        val distance: Float,
        /** The total duration the fling will play for, in milliseconds. */
        val duration: Long
    ) {

        /** Calculate the position of the scroll at the given [time], in millis from the start. */
        fun positionAt(time: Long): Float {
            // Normalised time, where 0 is the start and 1 is the end. A zero duration is treated
            // as already finished. Times past the duration give x > 1 unchanged.
            val x = if (duration > 0) {
                time / duration.toFloat()
            } else 1.0f
            // distance is a magnitude. The sign of the initial velocity supplies the direction.
            return distance * sign(initialVelocity) * FlingCalculator3.splineAt(x).distanceCoefficient
        }

        /** Approximate the velocity at the given [time], in millis from the start. */
        fun velocityAt(time: Long): Float {
            val x = if (duration > 0) {
                time / duration.toFloat()
            } else 1.0f
            // The coefficient is per unit of normalised time. Dividing by the duration in ms and
            // multiplying by 1000 gives units per second.
            return FlingCalculator3.splineAt(
                x
            ).velocityCoefficient * sign(initialVelocity) * distance / duration * 1000f
        }

        //region Equality and language support
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlingInfo) return false

            // compareTo rather than == makes NaN equal to NaN and 0.0 differ from -0.0, consistent
            // with Float.hashCode.
            if (initialVelocity compareTo other.initialVelocity != 0) return false
            if (distance compareTo other.distance != 0) return false
            if (duration != other.duration) return false

            return true
        }

        override fun hashCode(): Int {
            var result = initialVelocity.hashCode()
            result = 31 * result + distance.hashCode()
            result = 31 * result + duration.hashCode()
            return result
        }

        override fun toString(): String =
            "FlingInfo(initialVelocity=$initialVelocity, distance=$distance, duration=$duration)"
        //endregion
    }

    /**
     * Returns the distance and duration of the fling.
     */
    fun flingInfo(velocity: Float): FlingInfo {
        // Computes the spline value once and gives the same results as flingDistance and
        // flingDuration.
        val l = computeSplineValue(velocity)
        val decelMinusOne = FlingMath.decelerationRate() - 1.0

        val distance = (friction * deceleration * exp(FlingMath.decelerationRate() / decelMinusOne * l)).toFloat()
        val duration = (exp(l / (decelMinusOne)) * 1000.0).toLong()

        return FlingInfo(velocity, distance, duration)
    }
}
