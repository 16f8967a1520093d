/*
 * Presents a fixed coroutine context as a closeable CoroutineScope; closing it cancels that
 * context, so work started in the scope stops.
 */
package com.dalreren.perftest

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ContextScopeHolder(private val context: CoroutineContext) : Closeable, CoroutineScope {

    override val coroutineContext: CoroutineContext get() = context

    override fun close() {
        coroutineContext.cancel()
    }

}
