package com.dalreren.perftest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers of the app, in one place: io for blocking work (network, disk,
 * database), main for the UI thread, default (background) for CPU work.
 */
object DispatcherProvider {

    @JvmStatic
    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmStatic
    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    val background: CoroutineDispatcher
        get() = Dispatchers.Default

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun default(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.Default

    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun uiDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
