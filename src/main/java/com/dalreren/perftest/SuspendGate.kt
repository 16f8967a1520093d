/*
 * A gate that coroutines pass while it is open. After close, await suspends until resumeAll
 * reopens the gate and resumes every waiter. The lock guards the open flag and both continuation
 * lists.
 */
package com.dalreren.perftest

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendGate {
    private val lock = Any()
    private var pendingContinuations = mutableListOf<Continuation<Unit>>()
    private var nextContinuations = mutableListOf<Continuation<Unit>>()
    private var isOpenFlag = true
    suspend fun await() {
        // A lock-free fast path. State is checked again under the lock, because close or resumeAll
        // may run before the coroutine suspends.
        if (isOpen) return
        return suspendCancellableCoroutine { cont ->
            synchronized(lock) {
                if (isOpenFlag) {
                    cont.resume(Unit)
                    return@suspendCancellableCoroutine
                }
                pendingContinuations.add(cont)
            }
            // A cancelled waiter removes itself from whichever list is pending at that moment.
            cont.invokeOnCancellation {
                synchronized(lock) {
                    pendingContinuations.remove(cont)
                }
            }
        }
    }

    fun close() {
        synchronized(lock) {
            isOpenFlag = false
        }
    }

    val isOpen: Boolean get() = synchronized(lock) { isOpenFlag }

    /**
     * Swaps the lists so that new waiters go into a separate list while the old one is resumed.
     * The old list is then cleared and kept as the spare.
     */
    fun resumeAll() {
        synchronized(lock) {
            // isOpen takes the same lock again; JVM monitors are reentrant, so this does not
            // block.
            if (!isOpen) {
                val temp = pendingContinuations
                pendingContinuations = nextContinuations
                nextContinuations = temp
                isOpenFlag = true
                temp.forEach { it.resume(Unit) }
                temp.clear()
            }
        }
    }
}
