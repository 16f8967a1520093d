/*
 * Delegate contract that adds setValue to the read-only getValue.
 */
package com.dalreren.perftest

import kotlin.reflect.KProperty

interface ReadWriteDelegate<T, V> : ReadOnlyDelegate<T, V> {

    public override fun getValue(thisRef: T, property: KProperty<*>): V

    public fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
