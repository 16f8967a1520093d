package com.dalreren.perftest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the program runs its work on, in one place.
 */
object DispatcherProvider {
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
    val background: CoroutineDispatcher
        get() = Dispatchers.Default

    fun io(): CoroutineDispatcher = io

    fun main(): CoroutineDispatcher = main

    fun background(): CoroutineDispatcher = background

    fun default(): CoroutineDispatcher = background
}
