/*
 * Reads a key from ValueStore and substitutes defaultValue whenever get returns null.
 */
package com.dalreren.perftest

fun <T> ValueStore.getOrDefault(key: ValueStore.Key<T>, defaultValue: T): T {
    return this.get(key) ?: defaultValue
}
