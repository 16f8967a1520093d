/*
 * Sealed base for suspending conversions from a T value to an R.
 */
package com.dalreren.perftest

sealed class SuspendTransform<T, R> {
    abstract suspend fun transform(value: T): R
}
