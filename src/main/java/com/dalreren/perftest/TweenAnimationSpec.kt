/*
 * Animation spec that wraps a TweenFloatSpec of durationMillis, delayMillis and easing in a
 * FloatSpecVectorAdapter, so vector values and velocities are forwarded to that adapter.
 */
package com.dalreren.perftest

public class TweenAnimationSpec<V : AnimationVector>(
    override val durationMillis: Int,
    override val delayMillis: Int,
    private val easing: Easing,
) : AnimationSpec<V> {
    /**
     * Built once, so the timing and easing cannot change after construction.
     */
    private val vectorizedSpec: FloatSpecVectorAdapter<V> =
        FloatSpecVectorAdapter(TweenFloatSpec(durationMillis, delayMillis, easing))

    public override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    public override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }
}
