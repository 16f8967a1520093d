package com.dalreren.perftest

import java.util.NoSuchElementException

/**
 * Stateful iterator over the entries of a trie.
 */
internal abstract class TrieIterator<K, V, T> internal constructor(
    node: TrieNode<K, V>,
    protected val path: Array<TrieNodeBaseIterator<K, V, T>>
) : Iterator<T> {
    override fun hasNext(): Boolean {
        return hasNextFlag
    }

    override fun next(): T {
        checkHasNext()
        // The result is read before advancing, because advancing may reset the path entries below
        // this level.
        val result = path[index].next()
        advanceToNextLeaf()
        return result
    }

    private var hasNextFlag: Boolean = true

    /**
     * Cursor to the next slot in the path.
     */
    protected var index: Int = 0

    /**
     * Initialize the iterator by trying to find the paths to the first terminal node.
     * @param node root node of the subtree on which initialization occurs
     */
    init {
        // The root level scans node.size * 2 buffer slots.
        path[0].reset(node.buffer, node.size * 2)
        advanceToNextLeaf()
    }

    /**
     * Returns the key at the current position.
     */
    protected fun currentKey(): K {
        checkHasNext()
        return path[index].key()
    }

    private fun advanceToNextLeaf() {
        // Stop here while the current level still has an entry to return.
        if (path[index].isLeaf) return // 当到达叶子节点时，直接返回

        // path[index] 是在搜索更深的节点
        // path[index+n] 是用于搜索的迭代器
        // 需要遍历并尝试每个节点
        var pathIndex = index
        while (pathIndex > -1) {
            val nextIndex = findNextLeaf(pathIndex) // 查找下一个叶子节点的索引

            // Nothing was found below the current child, so the search retries once from the next
            // child at this level.
            if (nextIndex == -1 && path[pathIndex].hasMoreChildren()) {
                // 如果当前节点没有找到下一个叶子节点，并且还有更多子节点
                path[pathIndex].moveToNextChild()
                val anotherNextIndex = findNextLeaf(pathIndex)

                if (anotherNextIndex != -1) {
                    index = anotherNextIndex
                    return
                }
            }

            if (nextIndex != -1) {
                index = nextIndex
                return
            }

            // When a level is exhausted, its parent moves past it. The level is then reset to
            // empty so it is never revisited.
            if (pathIndex > 0) {
                path[pathIndex - 1].moveToNextChild()
            }

            path[pathIndex].reset(TrieNode.EMPTY.buffer, 0) // 重置当前路径迭代器

            pathIndex--
        }

        // 如果直到根节点都没有找到下一个叶子节点，设置 hasNextFlag 为 false 表示已经没有下一个元素
        hasNextFlag = false
    }

    /**
     * This returns the index of the first level holding a leaf entry below level i, or -1 when
     * that subtree is exhausted.
     */
    private fun findNextLeaf(i: Int): Int {
        if (path[i].isLeaf) {
            // 如果当前节点是叶子节点，直接返回当前索引
            return i
        } else {
            // 如果当前节点不是叶子节点
            if (path[i].hasMoreChildren()) {
                // 如果当前节点还有更多子节点
                val bufferNode = path[i].currentNode()
                if (i == 6) {
                    path[i + 1].reset(bufferNode.buffer, bufferNode.buffer.size)
                } else {
                    path[i + 1].reset(bufferNode.buffer, bufferNode.size * 2)
                }
                return findNextLeaf(i + 1)
            }
            // 如果当前节点没有更多子节点，暗示需要在前一级节点中移动，返回-1表示找不到叶子节点
            return -1
        }
    }

    private fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }
}
