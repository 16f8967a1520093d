package com.dalreren.perftest

/**
 * Creates a new [ThreadLocal]. The [name] argument is not used.
 */
@Suppress("UNUSED_PARAMETER")
inline fun <reified T> createThreadLocal(name: ThreadLocalName): ThreadLocal<T> = ThreadLocal<T>()
