/*
 * Wraps a float decay spec as a vectorized decay spec and ignores the given type converter.
 */
package com.dalreren.perftest

private class FloatDecayVectorizer<T>(private val spec: FloatDecaySpec) : Vectorizable<T> {
    override fun <V : AnimationVector> vectorize(
        typeConverter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V> {
        return VectorizedDecaySpec(spec)
    }
}
