/*
 * Pairs this ThreadLocal with a value as a coroutine thread context element.
 */
package com.dalreren.perftest

internal fun <T> ThreadLocal<T>.wrap(value: T): ThreadContextElement<T> {
    return ThreadLocalElement(value, this)
}
