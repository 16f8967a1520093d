/*
 * Coroutine builders on APmScope that pass each argument unchanged to CoroutineBuilders or
 * BlockingBuilders, so the default empty context and CoroutineStart.DEFAULT are the only logic
 * here; async yields an AsyncResult and launch a Job.
 */
package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

public fun <T> APmScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend APmScope.() -> T
): AsyncResult<T> = CoroutineBuilders.async(this, context, start, block)

public fun APmScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend APmScope.() -> Unit
): Job = CoroutineBuilders.launch(this, context, start, block)

/**
 * The annotation declares InterruptedException so that Java callers must handle an interrupt
 * raised while BlockingBuilders.runBlocking runs.
 */
@Throws(InterruptedException::class)
public fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend APmScope.() -> T
): T = BlockingBuilders.runBlocking(context, block)

public suspend fun <T> withScope(
    context: CoroutineContext,
    block: suspend APmScope.() -> T
): T = CoroutineBuilders.withContext(context, block)
