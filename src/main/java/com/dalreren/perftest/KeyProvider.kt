package com.dalreren.perftest

/** Maps a selection key to its position in the list shown, or -1 when the list no longer holds it. */
fun interface KeyProvider<K> {
    fun positionFor(key: K): Int
}
