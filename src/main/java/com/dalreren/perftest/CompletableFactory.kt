package com.dalreren.perftest

import kotlinx.coroutines.Job

/**
 * 创建一个新的CompletableDeferred实例。
 *
 * @param parent 可选的父Job。
 * @return 新创建的CompletableDeferred实例。
 */
fun <T> createCompletableDeferred(parent: Job? = null): CompletableDeferred<T> =
    CompletableDeferredImpl<T>(parent)

/**
 * 用给定的结果完成当前的CompletableDeferred。
 * 此函数检查结果是否有异常，如果有，则以该异常完成；否则，以结果值完成。
 *
 * @param result 结果对象，包含可能的异常和返回值。
 * @return 本次调用完成了它时返回true，否则返回false。
 */
fun <T> CompletableDeferred<T>.completeWith(result: Result<T>) =
    result.exceptionOrNull()?.let {
        // The let result is a Boolean and never null, so complete is reached only when there is no
        // exception.
        completeExceptionally(it)
    } ?: complete(result.getOrThrow())
