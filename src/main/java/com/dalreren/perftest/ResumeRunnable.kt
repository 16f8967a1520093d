/*
 * When run, resumes the held continuation with Unit, without dispatching again.
 */
package com.dalreren.perftest

private class ResumeRunnable(private val dispatcher: Dispatcher, private val continuation: CancellableContinuation<Unit>) : Runnable {
    override fun run() {
        with(continuation) {
            dispatcher.resumeUndispatched(Unit)
        }
    }
}
