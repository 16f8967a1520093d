package com.dalreren.perftest

/**
 * Holds tasks until their screen is ready for them: a task given to [enqueue] runs at once while
 * the queue is started, else it waits for [start]. [release] drops the waiting tasks and stops the
 * queue, so that nothing runs against a destroyed view (a screen starts it when its view is made
 * and releases it when the view is destroyed). Main thread only.
 */
class LifecycleTaskQueue {

    private val pending = ArrayDeque<() -> Unit>()

    var isStarted: Boolean = false
        private set

    /** Starts the queue and runs the tasks that waited, in the order they came. */
    fun start() {
        isStarted = true
        while (isStarted && pending.isNotEmpty()) {
            pending.removeFirst().invoke()
        }
    }

    /** Runs [task] now while started, else keeps it for [start]. */
    fun enqueue(task: () -> Unit) {
        if (isStarted) task() else pending.addLast(task)
    }

    /** Stops the queue and drops the tasks that have not run. */
    fun release() {
        isStarted = false
        pending.clear()
    }
}
