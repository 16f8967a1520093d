package com.dalreren.perftest

import androidx.compose.runtime.Composer

/**
 * Receives the composable [block] used to update a scope.
 */
interface ScopeUpdater {
    fun updateScope(block: (Composer, Int) -> Unit)
}
