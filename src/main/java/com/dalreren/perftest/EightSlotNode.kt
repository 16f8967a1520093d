/*
 * Iterates a trie's keys through eight key cursors handed to TrieBaseIterator.
 */
package com.dalreren.perftest

internal class EightSlotNode<K, V>(
    node: TrieNode<K, V>
) : TrieBaseIterator<K, V, K>(node, Array<TrieNodeCursor<K, V, K>>(8) { TrieNodeKeyCursor() })
