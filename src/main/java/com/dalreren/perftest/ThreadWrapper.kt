/*
 * Binds a ThreadBoundBase to the Thread given at construction by returning it.
 */
package com.dalreren.perftest

class ThreadWrapper(private val thread: Thread) : ThreadBoundBase() {
    protected override fun boundThread() = thread
}
