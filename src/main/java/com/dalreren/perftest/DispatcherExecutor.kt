/*
 * Lets code that takes a java.util.concurrent Executor run its tasks through a coroutine
 * dispatcher.
 */
package com.dalreren.perftest

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

internal class DispatcherExecutor(
    val dispatcher: CoroutineDispatcher
) : Executor {
    override fun execute(block: Runnable) {
        val context = EmptyCoroutineContext;
        // A dispatcher that reports no dispatch is needed runs the block inline on the calling
        // thread.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, block)
        } else {
            block.run()
        }

    }

    override fun toString(): String {

        return dispatcher.toString()
    }

}
