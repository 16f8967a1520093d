package com.dalreren.perftest

/**
 * Typed preferences accessed by [PreferenceKey].
 */
sealed class TypedPreferences {
    /**
     * Returns null when the key has no stored value.
     */
    abstract fun <T> get(key: PreferenceKey<T>): T?
    abstract fun <T> put(key: PreferenceKey<T>, value: T): TypedPreferences
}
