package com.dalreren.perftest

/**
 * A wrapper around content that can be consumed only once.
 *
 * [value] will return the wrapped value the first time it is read, then it will return
 * `null` after that.
 *
 * @param content The value that can only be consumed one time.
 */
open class ConsumableValue<out T>(private val content: T) {

    private var consumed = false

    val value: T?
        get() = if (consumed) null else {
            // Set before returning, so every later read yields null. A null content is
            // indistinguishable from a consumed one.
            consumed = true
            content
        }
}
