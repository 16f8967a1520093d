/*
 * Wraps a value that consume returns once; every later call on the same instance returns null.
 */
package com.dalreren.perftest

open class ConsumableEvent<out T>(private val content: T) {
    private var consumed = false

    fun consume(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        return content
    }
}
