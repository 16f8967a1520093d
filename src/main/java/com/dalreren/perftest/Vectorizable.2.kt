package com.dalreren.perftest

/**
 * An [AnimationSpec] whose [vectorize] returns a [VectorizedFiniteAnimationSpec].
 */
interface Vectorizable<T> : AnimationSpec<T> {
    /**
     * Narrows the return type so callers get a finite spec without casting.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V>
}
