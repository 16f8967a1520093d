/*
 * Functional interface that returns a Float on each call; a lambda can stand in for it.
 */
package com.dalreren.perftest

internal fun interface FloatSupplier {
    fun invoke(): Float
}
