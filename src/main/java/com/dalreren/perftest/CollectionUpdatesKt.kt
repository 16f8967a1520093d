/*
 * Adds two restricted extension functions that run a receiver block on a KeyValueMap or ValueArray
 * by passing it, with the notifyChange flag, to KeyValueMapOps or ValueArrayOps.
 */
package com.dalreren.perftest

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun <K, V> KeyValueMap<K, V>.applyToMap(notifyChange: Boolean, block: KeyValueMap<K, V>.() -> Unit) {
    KeyValueMapOps.applyBlock(this, notifyChange, block)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun <V> ValueArray<V>.applyToList(notifyChange: Boolean, block: ValueArray<V>.() -> Unit) {
    ValueArrayOps.applyBlock(this, notifyChange, block)
}
