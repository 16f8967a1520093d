/*
 * Shares one identity object and a helper throwing UnsupportedOperationException.
 */
package com.dalreren.perftest

/**
 * Shared placeholder object.
 */
val sentinel: Any = Any()

fun throwUnsupported(): Nothing {
    throw UnsupportedOperationException()
}
