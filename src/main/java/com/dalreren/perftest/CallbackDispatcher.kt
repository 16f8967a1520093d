/*
 * Holds callback arguments until a one-time dispatch, then passes each to callbackInvoker in the
 * order they were added. Arguments added after dispatch are passed to it at once. dispatched is
 * read once without the lock and again under it, so only one dispatch call takes the snapshot and
 * clears pending. The callbacks then run outside the lock. addCallback can itself start the
 * dispatch when invalidGetter returns true.
 */
package com.dalreren.perftest

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 一个线程安全的回调分发器，支持在状态不满足前接受回调请求，
 * 并在状态满足时一次性分发所有暂存的回调。
 *
 * @param T 回调参数类型。
 */
class CallbackDispatcher<T>(
    private val callbackInvoker: (T) -> Unit,
    private val invalidGetter: (() -> Boolean)? = null
) {
    /**
     * Guards pending and the change of dispatched, and is shared by dispatch, addCallback and
     * removeCallback so that queueing and flushing never interleave.
     */
    private val lock = ReentrantLock()

    /**
     * Goes from false to true once, and only inside the lock; it is never reset.
     */
    private var dispatched: Boolean = false
        private set

    // 使用 MutableList 存储暂存的回调
    private val pending: MutableList<T> = mutableListOf()

    /**
     * 检查回调是否已分发完成。
     */
    val isDispatched: Boolean
        get() = dispatched

    /**
     * 触发所有暂存的回调。
     * 此方法是线程安全的，并且只能成功执行一次。
     *
     * @return 如果本次调用成功分发了回调，则返回 true；否则返回 false。
     */
    fun dispatch(): Boolean {
        // This lock-free check is a fast exit; a caller that gets past it is checked again under
        // the lock.
        if (dispatched) {
            return false
        }

        val callbacksToInvoke: List<T>

        lock.withLock {
            // 第二次检查：只有第一个拿到锁的线程才能通过此检查。
            if (dispatched) {
                // This is a non-local return from dispatch itself, out of the inline withLock, so
                // a losing caller gets false.
                return false
            }

            // --- 临界区开始 ---

            dispatched = true

            // 使用 toList() 创建列表快照（浅拷贝，复制的是对象的引用）。
            callbacksToInvoke = pending.toList()

            // 清除现有的暂存列表
            pending.clear()

            // --- 临界区结束 ---
        }

        // 在锁外执行回调
        callbacksToInvoke.forEach { callbackInvoker(it) }

        // Only the caller that did the flush gets true. Because the callbacks ran outside the
        // lock, a callback can call addCallback without blocking.
        return true
    }

    /**
     * 添加一个回调。如果回调已分发，则立即调用它，否则暂存起来。
     *
     * @param callback 要添加的回调对象。
     */
    fun addCallback(callback: T) {
        // When invalidGetter returns true, dispatch is forced first, so the argument below takes
        // the direct-call path instead of waiting in pending.
        if (invalidGetter?.invoke() == true) {
            dispatch()
        }

        val shouldCallDirectly = dispatched

        if (shouldCallDirectly) {
            // 已完成分发：直接调用回调 (无需获取锁)
            callbackInvoker(callback)
            return
        }

        // The check runs under the same lock as dispatch, so each argument is either queued before
        // the snapshot or invoked directly here. It is never dropped between the two.
        val added = lock.withLock {
            // 再次检查状态：防止在获取锁之前，dispatch 已经完成（且清空了 pending 列表）。
            if (dispatched) {
                return@withLock false
            }

            // 状态未分发且在锁内：暂存回调
            pending.add(callback)
            true
        }

        // 如果没有添加成功（即在获取锁之前已分发），则立即调用该回调。
        if (!added) {
            callbackInvoker(callback)
        }
    }

    /**
     * 从暂存列表中移除回调。
     */
    fun removeCallback(callback: T) {
        // This only affects arguments still pending and removes the first equal one. After
        // dispatch, pending is empty and nothing changes.
        lock.withLock {
            pending.remove(callback)
        }
    }

}
