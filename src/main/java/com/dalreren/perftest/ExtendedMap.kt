/*
 * A Map whose entries, keys and values are zc6 and vc6 collections.
 */
package com.dalreren.perftest

interface ExtendedMap<K, V> : Map<K, V> {
    override val entries: zc6<Map.Entry<K, V>>

    override val keys: zc6<K>

    override val values: vc6<V>
}
