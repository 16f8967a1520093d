/*
 * Yields mutable entries from a trie node's path array, where each key sits just before its value.
 * For example, index 4 reads path[4] and path[5] and then moves to 6.
 */
package com.dalreren.perftest

internal class MapEntryIterator2<K, V>(
    private val parentIterator: BuilderEntryIterator<K, V>
) : TrieNodeBaseIterator<K, V, MutableMap.MutableEntry<K, V>>() {

    override fun next(): MutableMap.MutableEntry<K, V> {
        assertState(hasNextKey())
        index += 2
        return MapEntryNode<K, V>(parentIterator, path[index - 2], path[index - 1])
    }
}
