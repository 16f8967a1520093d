/*
 * A contract for fetching a stored value by class reference and checking whether a type is stored.
 */
package com.dalreren.perftest

interface InstanceStore<T> {
    fun get(type: KClassRef<Any>): ComposeTypeMarker<T>
    fun isStored(type: KClassRef<*>): Boolean
}
