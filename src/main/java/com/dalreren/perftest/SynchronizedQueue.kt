package com.dalreren.perftest

/**
 * 使用MutableList实现的同步队列
 */
class SynchronizedQueue<T : Any> {
    private val items = mutableListOf<T>()
    private val lock = Any()

    /**
     * 检查队列中是否有项目
     * @return 队列中有项目时返回true，否则返回false
     */
    fun isNotEmpty(): Boolean {
        // Reads without the lock, so the answer can be stale and a following dequeue may still
        // throw.
        return items.isNotEmpty()
    }

    /**
     * 向队列末尾添加一个项目
     * @param item 要添加的项目
     */
    fun enqueue(item: T) {
        addItem(item)
    }

    /**
     * 从队列前端移除并返回一个项目
     * @return 队列前端的项目
     * @throws IllegalStateException 如果队列为空
     */
    fun dequeue(): T = synchronized(lock) {
        // Removing from the head of the list is O(n) per call.
        items.firstOrNull()
            ?.also { items.removeAt(0) }
            ?: throw IllegalStateException("Queue is empty, cannot pop.")
    }

    /**
     * 向队列中添加一个项目
     * @param item 要添加的项目
     * @return 如果项目被添加到队列中则返回true，否则返回false
     */
    fun addItem(item: T): Boolean {
        synchronized(lock) {
            return items.add(item)
        }
    }
}
