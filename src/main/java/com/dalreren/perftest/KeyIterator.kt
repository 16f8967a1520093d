package com.dalreren.perftest

/**
 * An [Iterator] for the keys of this [ObjectMap].
 *
 * @param K Type of the key.
 * @param V Type of the value.
 *
 * @param map [ObjectMap] to iterate over.
 */
internal class KeyIterator<K, V> internal constructor(map: ObjectMap<K, V>, iterator: Iterator<Map.Entry<K, V>>) :
    BaseObjectMapIterator<K, V>(map, iterator), Iterator<K> {
    override fun next(): K {
        // Throws when no entry is pending, so calling next() after the end fails at once and gives
        // no stale key.
        val entry = currentEntry ?: throw IllegalStateException()
        // Moves the iterator on before returning, so the key returned belongs to the entry read
        // before the move.
        advance()
        return entry.key
    }
}
