/*
 * Abstract Dispatcher that also holds an Executor and can be closed.
 */
package com.dalreren.perftest

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

@ExperimentalStdlibApi
public abstract class ExecutorDispatcher : Dispatcher(), Closeable {
    public abstract val executor: Executor

    /**
     * Context lookups through this key yield an element only when it is an ExecutorDispatcher; any
     * other element casts to null.
     */
    public companion object Key : AbstractCoroutineContextKey<Dispatcher, ExecutorDispatcher>(
        Dispatcher,
        { element -> element as? ExecutorDispatcher }
    )
}
