/*
 * Looks up a value by type key and type arguments, and wraps the outcome in a Result.
 */
package com.dalreren.perftest

import kotlin.reflect.KType

interface TypeResolver<T> {
    fun get(
        key: TypeKey<Any>,
        types: List<KType>,
    ): Result<Any?>
}
