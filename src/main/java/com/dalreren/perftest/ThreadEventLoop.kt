/*
 * Lets an event loop bound to a subclass's thread send delayed tasks to Timers.main and wake that
 * thread.
 */
package com.dalreren.perftest

import java.util.concurrent.locks.LockSupport

abstract class ThreadEventLoop : EventLoopBase() {

    protected open fun scheduleDelayedTask(now: Long, delayedTask: ScheduledQueue.DelayedTask) {
        Timers.main.scheduleTask(now, delayedTask)
    }

    protected fun wakeUp() {
        val licensed: Thread = thread
        // Unparking is only needed from other threads, because the loop's own thread is already
        // running.
        if (Thread.currentThread() != licensed) {
            LoopTracing.markWake()
            LockSupport.unpark(licensed)
        }
    }


    protected abstract val thread: Thread
}
