package com.dalreren.perftest

import com.oplus.microfiche.compressor.Compressor
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A compressor's scope, made on first use; closing the compressor cancels it. It runs on the main
 * thread, where the task callbacks and the predicate (which shows toasts) are called.
 */
fun compressorScope(compressor: Compressor<*, *, *>): CoroutineScope = synchronized(compressor) {
    compressor.coroutineScope ?: CloseableScope(SupervisorJob() + Dispatchers.Main).also {
        compressor.coroutineScope = it
    }
}

private class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() {
        coroutineContext.cancel()
    }
}
