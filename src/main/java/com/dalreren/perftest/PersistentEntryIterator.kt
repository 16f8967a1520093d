/*
 * Iterates a trie node's map entries using a fixed array of eight entry iterators.
 */
package com.dalreren.perftest

class PersistentEntryIterator<K, E>(
    node: TrieNode<K, E>
) : TrieIterator<K, E, Map.Entry<K, E>>(
    node = node,
    iterators = Array(8) { MapEntryIterator<K, E>() }
)
