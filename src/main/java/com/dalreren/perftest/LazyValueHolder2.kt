/*
 * Exposes one state factory whose default value is the Application object.
 */
package com.dalreren.perftest

object LazyValueHolder2 {
    private val lazyValue: ValueStateFactory<AppValue>  = valueStateFactoryOf { createDefault() }

    private fun createDefault(): AppValue {
        return Application
    }

    val cache: ValueStateFactory<AppValue> get() = lazyValue
}
