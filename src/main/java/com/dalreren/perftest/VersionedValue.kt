/*
 * Sealed base that tags a value of type T with an integer version.
 */
package com.dalreren.perftest

sealed class VersionedValue<out T>(
    val version: Int
)
