package com.dalreren.perftest

/**
 * Lets an animation spec over T run as a spec over vector type V.
 */
interface Vectorizable<T> {
    /**
     * Converts this spec into its vectorized form, using [typeConverter] to map the type [T]
     * to the vector type [V].
     */
    fun <V : AnimationVector> vectorize(
        typeConverter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V>
}
