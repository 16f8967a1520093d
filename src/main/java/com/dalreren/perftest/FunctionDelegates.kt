/*
 * Property-delegate getters that ignore the receiver and property and just invoke the given lazy
 * value.
 */
package com.dalreren.perftest

internal fun <T> getValueFromNullable(value: NullableLazyValue<out T>, thisRef: Any?, p: KPropertyRef<*>): T = value.invoke()

internal fun <T> getValueFromLazy(value: LazyValue<out T>, thisRef: Any?, p: KPropertyRef<*>): T = value.invoke()
