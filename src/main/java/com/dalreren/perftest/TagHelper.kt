package com.dalreren.perftest

import kotlin.reflect.KClass

/** The tag of a work request that names the worker class it runs (read by DelegatingWorker). */
object TagHelper {
    fun tagFor(workerClass: KClass<*>): String = workerClass.java.name
}
