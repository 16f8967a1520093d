/*
 * Provides fail, which always throws IllegalStateException with the given message.
 */
package com.dalreren.perftest

import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<() -> Any, Any>()

fun fail(message: String = "should not be called"): Nothing {
    error(message)
}
