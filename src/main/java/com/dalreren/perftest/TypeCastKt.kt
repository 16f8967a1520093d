/*
 * Casts value to T after an isInstance check, else throws ClassCastException.
 */
package com.dalreren.perftest

fun <T> CacheKey<T>.cast(value: Any?): T {
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to $qualifiedName")
    }
    return value as T
}
