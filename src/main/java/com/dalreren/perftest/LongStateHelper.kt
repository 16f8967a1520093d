/*
 * Inline helper that passes a Long straight to r0.a and returns its result.
 */
package com.dalreren.perftest

import androidx.compose.runtime.r0

@Suppress("NOTHING_TO_INLINE")
internal inline fun createLongState(value: Long) = r0.a(value)
