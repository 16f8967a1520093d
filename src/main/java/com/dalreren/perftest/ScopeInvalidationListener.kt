/*
 * Callbacks that record reads of a value, invalidate a c0 scope for an instance, and release a
 * scope.
 */
package com.dalreren.perftest

import androidx.compose.runtime.InvalidationResult
import androidx.compose.runtime.c0

internal interface ScopeInvalidationListener {
    fun recordReadOf(value: Any)

    fun invalidate(scope: c0, instance: Any?): InvalidationResult

    fun recomposeScopeReleased(scope: c0)
}
