package com.dalreren.perftest

import androidx.work.ListenableWorker
import kotlin.reflect.KClass

/**
 * The tag of a work request that names the worker a DelegatingWorker runs (for requests that carry
 * no input data of their own).
 */
object TagHelper {
    private const val PREFIX = "RouterWorkerDelegateClassName:"

    fun tagFor(worker: KClass<out ListenableWorker>): String = PREFIX + worker.qualifiedName

    /** The worker class named by one of the tags, or null. */
    fun classNameOf(tags: Collection<String>): String? =
        tags.firstOrNull { it.startsWith(PREFIX) }?.removePrefix(PREFIX)
}
