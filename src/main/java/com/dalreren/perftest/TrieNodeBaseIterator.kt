/*
 * Base for iterators over one trie node's buffer. The first dataSize slots hold entries, two slots
 * each, with key() reading the slot at the current index. The slots after them hold child nodes,
 * one each. skipEntry and skipNode advance the index, and reset points the iterator at another
 * node's buffer.
 */
package com.dalreren.perftest

abstract class TrieNodeBaseIterator<K, V, out T> : Iterator<T> {
    /**
     * Starts on the empty node's buffer with dataSize 0, so hasNext stays false until reset is
     * called.
     */
    private var buffer: Array<Any?> = TrieNode.empty().buffer
    private var dataSize: Int = 0
    private var index: Int = 0

    fun reset(buffer: Array<Any?>, dataSize: Int, index: Int) {
        this.buffer = buffer
        this.dataSize = dataSize
        this.index = index
    }

    fun reset(buffer: Array<Any?>, dataSize: Int) {
        reset(buffer, dataSize, 0)
    }

    protected fun setIndex(index: Int) {
        this.index = index
    }

    protected val currentIndex: Int
        get() = index

    protected val currentBuffer: Array<Any?>
        get() = buffer

    fun key(): K {
        debugAssert(hasNextEntry())
        @Suppress("UNCHECKED_CAST")
        return buffer[index] as K
    }

    fun entry(): TrieNode<out K, out V> {
        debugAssert(hasNextNode())
        @Suppress("UNCHECKED_CAST")
        return buffer[index] as TrieNode<K, V>
    }

    override operator fun hasNext(): Boolean = hasNextEntry()

    fun hasNextEntry(): Boolean = index < dataSize

    fun hasNextNode(): Boolean {
        debugAssert(index >= dataSize)
        return index < buffer.size
    }

    fun skipEntry() {
        debugAssert(hasNextEntry())
        // Each entry takes two slots, so from index 0 the next key sits at index 2.
        index += 2
    }

    fun skipNode() {
        debugAssert(hasNextNode())
        index += 1
    }
}
