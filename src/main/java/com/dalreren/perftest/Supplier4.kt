package com.dalreren.perftest

/**
 * Provides a value of type [T].
 */
interface Supplier4<T> {
    /**
     * This takes no arguments, so any inputs must be held by the implementation.
     */
    fun get(): T
}
