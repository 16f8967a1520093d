/*
 * Keeps one float per key; setting an existing key replaces its earlier value.
 */
package com.dalreren.perftest

class WeightedMap<T : Any> {
    private val _weights = mutableMapOf<T, Float>()
    val weights: Map<T, Float> get() = _weights

    operator fun set(key: T, position: Float) {
        _weights[key] = position
    }
}
