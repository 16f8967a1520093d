/*
 * Animates a float from an initial to a target value after a fixed start delay. Delay and duration
 * arrive in milliseconds and are kept in nanoseconds. The value blends the two ends by the easing
 * of elapsed progress. Velocity is estimated by sampling that value function twice.
 */
package com.dalreren.perftest

class DelayedTweenSpec(
    private val duration: Int,
    private val delay: Int,
    private val easing: Easing
) : TweenSpec {
    private val durationNanos: Long = duration * 1_000_000L
    private val delayNanos: Long = delay * 1_000_000L

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        return delayNanos + durationNanos
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val delayedTime = playTimeNanos - delayNanos
        val duration = durationNanos
        // Progress holds at 0 until the delay ends and at 1 after delay plus duration; for
        // example, delay 100 ms, duration 200 ms and play time 200 ms give 100 ms elapsed and
        // progress 0.5.
        val clamped = delayedTime.coerceAtLeast(0).coerceAtMost(duration)
        // A zero duration would divide by zero, so progress jumps straight to the end.
        val progress = if (this.duration == 0) 1f else clamped.toFloat() / duration
        val transformed = easing.transform(progress)
        return initialValue * (1 - transformed) + targetValue * transformed
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val delayedTime = playTimeNanos - delayNanos
        val duration = durationNanos
        val clamped = delayedTime.coerceAtLeast(0).coerceAtMost(duration)
        // At or before the start there is no earlier sample, so the caller's velocity is passed
        // through.
        if (clamped == 0L) return initialVelocity

        // Samples the value one millisecond earlier; the difference per millisecond times 1000
        // gives units per second.
        val prev = getValueFromNanos(delayNanos + clamped - 1_000_000L, initialValue, targetValue, initialVelocity)
        val curr = getValueFromNanos(delayNanos + clamped, initialValue, targetValue, initialVelocity)
        return (curr - prev) * 1000f
    }
}
