/*
 * An animation spec with a duration (300 ms by default), a delay (0 by default) and an easing,
 * with value equality over those three.
 */
package com.dalreren.perftest

class TweenSpec<T>(
    private val durationMillis: Int = 300,
    private val delay: Int = 0,
    private val easing: Easing = EasingDefaults.defaultEasing()
) : DurationBasedAnimationSpec<T> {

    /**
     * Ignores converter and passes the same duration, delay and easing to every vectorized spec.
     */
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): TweenAnimationSpec<V> =
        TweenAnimationSpec(durationMillis, delay, easing)

    override fun equals(other: Any?): Boolean {
        return other is TweenSpec<*> &&
            other.durationMillis == durationMillis &&
            other.delay == delay &&
            other.easing == easing
    }

    /**
     * Mixes the fields in a different order from equals. It stays consistent with equals because
     * the same three fields are used.
     */
    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + delay
        return result
    }
}
