/*
 * Exposes a coroutine context as a scope that close() cancels, so use-blocks end its coroutines.
 */
package com.dalreren.perftest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
