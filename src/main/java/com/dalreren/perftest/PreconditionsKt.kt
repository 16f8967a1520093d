/*
 * Throw helpers: each function always throws its named exception with the given message, whatever
 * its declared return type.
 */
package com.dalreren.perftest

fun checkArgument(errorMessage: String): Unit = throw IllegalArgumentException(errorMessage)

/**
 * Declared Nothing, so code after a call is known to be unreachable.
 */
fun failArgument(errorMessage: String): Nothing = throw IllegalArgumentException(errorMessage)

fun checkState(errorMessage: String): Unit = throw IllegalStateException(errorMessage)

fun failIndex(errorMessage: String): Unit = throw IndexOutOfBoundsException(errorMessage)
