/*
 * Map contract that returns the stored value or computes one from the given function.
 */
package com.dalreren.perftest

interface ValueComputingMap<K, V> {
    fun computeIfAbsent(key: K, defaultValue: ZeroArgFunction<out V>): V
}
