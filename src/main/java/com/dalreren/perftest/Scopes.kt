package com.dalreren.perftest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The process-wide coroutine scope, for work that outlives any screen; one failed job does not
 * cancel the others.
 */
object Scopes {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
}
