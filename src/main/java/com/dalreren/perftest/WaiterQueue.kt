package com.dalreren.perftest

import androidx.compose.runtime.internal.AtomicInt

/**
 * Awaiters are stored under a lock, while the pending count and strategy bits live in one atomic
 * int so handles can update them without locking.
 */
internal class WaiterQueue<A : WaiterQueue.Awaiter> {

    private val lock: Any = Any()
    private val state: AtomicInt = WaiterState.create()

    private var cancelCause: Throwable? = null
    private var waiters: AwaiterList<A> = AwaiterList()
    private var nextWaiters: AwaiterList<A> = AwaiterList()

    abstract class Awaiter {
        /**
         * Called when the handle returned by [WaiterQueue.await] is invoked.
         */
        abstract fun resume()

        /**
         * Notify the waiter that the queue has been cancelled with [exception].
         */
        abstract fun cancel(exception: Throwable)
    }

    /**
     * Adds [awaiter] to the queue and returns a handle that calls [Awaiter.resume] and releases the
     * awaiter's pending count if the strategy bits have not changed since.
     *
     * If the queue has already been cancelled, [awaiter] is cancelled at once and an empty handle is returned.
     */
    fun await(awaiter: A, onFirstAwaiter: ZeroArgFunction0<Unit>?): Cancellable {

        /** Number of pending awaiters, including this one. */
        val i: Int
        val depth: Int

        synchronized(lock) {

            // If the queue has already been cancelled, cancel the awaiter and return an empty handle.
            cancelCause?.run {
                awaiter.cancel(this)
                // Late awaiters are not queued; they get the cancel cause at once.
                return Cancellable.empty()
            }

            // The state's low 27 bits count pending awaiters, the 4 bits above them hold the strategy.
            var curState: Int
            var newState: Int
            do {
                curState = state.get()
                newState = curState + 1
            } while (!state.compareAndSet(curState, newState))
            // Example: state 0x08000002 plus one gives count 3 and strategy bits 1.
            i = newState and 0x7ffffff
            depth = (newState ushr 27) and 0xf

            waiters.add(awaiter)
        }

        // Only the awaiter that took the count from 0 to 1 runs onFirstAwaiter; a failure there
        // cancels the whole queue.
        if (i == 1) { // We just became non-empty and need to fire the onFirstAwaiter action
            try {
                onFirstAwaiter?.invoke()
            } catch (e: Throwable) {
                cancel(e)
            }
        }

        // The handle captures depth so that, after a reset, it leaves the new count alone.
        return FunctionCancellable {
            awaiter.resume()
            updateState(depth)
        }
    }

    // Decrements the pending count only while the strategy bits still equal [depth].
    private fun updateState(depth: Int) {
        var curState: Int
        do {
            curState = state.get()
            // A stale handle whose strategy bits changed leaves the state untouched, so a reset
            // count is never driven below zero.
            val newState: Int = if (((curState ushr 27) and 0xf) == depth) curState - 1 else curState
        } while (!state.compareAndSet(curState, newState))
    }

    fun cancel(cause: Throwable) {
        synchronized(lock) {
            // Only the first cause is kept; later cancels are ignored.
            if (cancelCause != null) return
            cancelCause = cause
            waiters.forEach { it.cancel(cause) }
            waiters.clear()
            var curState: Int
            while (true) {
                curState = state.get()
                // Advancing the strategy bits invalidates every outstanding handle while the count
                // is reset to zero.
                val id: Int = ((curState ushr 27) and 0xf) + 1
                val newState: Int = WaiterState.packState(state, id, 0)
                if (state.compareAndSet(curState, newState)) {
                    break
                }
            }
        }
    }

    fun hasWaiters(): Boolean {
        return (state.get() and 0x7ffffff) > 0
    }

    fun resumeAll(resume: Invoker<A, Unit>) {
        synchronized(lock) {
            // The lists are swapped so the emptied spare becomes the new queue, reusing storage
            // instead of allocating.
            val tmp: AwaiterList<A> = waiters
            waiters = nextWaiters
            nextWaiters = tmp
            // Reset the count and advance the strategy bits
            var curState: Int
            while (true) {
                curState = state.get()
                val curId: Int = (curState ushr 27) and 0xf
                val newState: Int = WaiterState.packState(state, curId + 1, 0)
                if (state.compareAndSet(curState, newState)) {
                    break
                }
            }
            // Resumes run inside the lock, so a resume callback that awaits on this queue adds to
            // the new list, not to tmp.
            for (index in 0 until tmp.size) {
                resume(tmp[index])
            }
            tmp.clear()
        }
    }
}
