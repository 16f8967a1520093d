/*
 * Iterates an ObjectMap's entries as mutable entries. next advances the base iterator and wraps
 * lastReturned in an entry whose setValue writes through to the map with put.
 */
package com.dalreren.perftest

import java.util.ConcurrentModificationException

private class MutableEntryIterator<K, V>(
    map: ObjectMap<K,V>,
    iterator: Iterator<Map.Entry<K, V>>
) : MapEntryIterator3<K, V>(map, iterator) ,MutableIterator<MutableMap.MutableEntry<K,V>>{

    override fun next(): MutableMap.MutableEntry<K, V> {
        advance()
        // If advance leaves lastReturned null, next throws IllegalStateException.
        lastReturned?.let {
            return object : MutableMap.MutableEntry<K, V> {
                override val key = lastReturned!!.key
                /**
                 * The value is captured when next returns and is then tracked locally, so each
                 * setValue returns the value set just before it.
                 */
                override var value = lastReturned!!.value

                override fun setValue(newValue: V): V {
                    // setValue throws when the map's modCount no longer matches expectedModCount.
                    if (map.modCount != expectedModCount) {
                        throw ConcurrentModificationException()
                    }

                    val oldValue = value
                    map.put(key, newValue)
                    value = newValue
                    return oldValue
                }
            }
        } ?: throw IllegalStateException()

    }
}
