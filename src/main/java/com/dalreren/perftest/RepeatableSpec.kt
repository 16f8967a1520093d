package com.dalreren.perftest

import androidx.compose.animation.core.RepeatMode

/**
 * Repeats the provided [animation] indefinitely. The repetition mode ([RepeatMode]) specifies
 * whether each iteration starts from the beginning or from the end value.
 *
 * @param animation the spec that needs to be repeated.
 * @param repeatMode whether the animation should restart or reverse each iteration.
 * @param initialStartOffset the offset in milliseconds by which the play time is shifted.
 */
class RepeatableSpec<V : AnimationVector>(
    private val animation: VectorizedDurationBasedAnimationSpec<V>,
    private val repeatMode: RepeatMode,
    initialStartOffset: Long
) : VectorizedAnimationSpec<V> {

    /**
     * This indicates the duration of a single iteration of a repetition. In other words, it is
     * the duration of the wrapped [animation] in nanoseconds.
     */
    private val iterationDurationNanos: Long = (animation.delayMillis + animation.durationMillis) * 1_000_000L

    /**
     * The offset shifts where play starts within the repeats. For example, 200 ms becomes
     * 200_000_000 ns.
     */
    private val initialStartOffsetNanos: Long = initialStartOffset * 1_000_000L

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        // Repeats forever, so no finite duration exists. isInfinite reports the same.
        return Long.MAX_VALUE
    }

    /**
     * Converts the play time of the whole animation to the corresponding play time for each
     * iteration, based on how many iterations have passed (and size of each iteration) as well as
     * the [repeatMode].
     */
    private fun getPlayTimeInIteration(playTimeNanos: Long): Long {
        // Play times not yet past the negative offset clamp to the start of the first iteration
        // instead of going negative.
        if (playTimeNanos + initialStartOffsetNanos <= 0L) {
            return 0L
        }
        // Already considered delay time for [animation] through [playTimeNanos] passed in.
        val playtimeWithInitialOffset = playTimeNanos + initialStartOffsetNanos
        // With a 300 ms iteration and an offset-adjusted play time of 700 ms, iteration is 2 and
        // play is 100 ms into it.
        val iteration = playtimeWithInitialOffset / iterationDurationNanos
        // In Reverse mode, odd iterations run backwards. At 400 ms with a 300 ms iteration,
        // iteration is 1 and the result is 600 - 400 = 200 ms.
        return if (repeatMode == RepeatMode.Restart || iteration % 2L == 0L) {
            // Time spent in the current iteration can simply be calculated by subtracting the
            // duration spent in fully finished iterations.
            playtimeWithInitialOffset - (iteration * iterationDurationNanos)
        } else {
            // Subtracting by the next iteration because the animation is actually playing the
            // last iteration reversely (starting from the end state of the last iteration).
            (iteration + 1L) * iterationDurationNanos - playtimeWithInitialOffset
        }
    }

    /**
     * For the first iteration, the initial velocity provided by invocation will be returned
     * (which is typically zero, unless this repetition is part of a sequence, and the velocity is
     * carried over through the sequence).
     * For the repetitions afterwards, the velocity is the velocity of the wrapped [animation] at
     * the end of each iteration.
     */
    private fun getVelocityOfNextIteration(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        // Compares against one full iteration to tell whether the first iteration has ended.
        return if (playTimeNanos + initialStartOffsetNanos > iterationDurationNanos) {
            // It's at least playing the second iteration this point, the velocity for repetition
            // would be the velocity of the completed iteration.
            animation.getVelocityFromNanos(
                iterationDurationNanos - initialStartOffsetNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        } else {
            // Still in the first iteration, velocity should be initial velocity passed in.
            initialVelocity
        }
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Value and velocity both map play time into a single iteration before delegating, so the
        // two stay in step.
        return animation.getValueFromNanos(
            getPlayTimeInIteration(playTimeNanos),
            initialValue,
            targetValue,
            getVelocityOfNextIteration(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animation.getVelocityFromNanos(
            getPlayTimeInIteration(playTimeNanos),
            initialValue,
            targetValue,
            getVelocityOfNextIteration(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    override val isInfinite: Boolean
        get() = true
}
