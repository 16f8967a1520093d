/*
 * Keeps one EventLoop per thread in a thread-local slot, so each thread reads, replaces or clears
 * only its own loop.
 */
package com.dalreren.perftest

/**
 * Holder for managing ThreadLocal [EventLoop] instances.
 */
internal object EventLoopHolder {
    private val eventLoopLocal = ThreadLocalFactory.createThreadLocal<EventLoop>(ThreadSymbol("ThreadLocalEventLoop"))
    
    fun getEventLoop(): EventLoop? = eventLoopLocal.get()
    
    /**
     * The first call on a thread creates and stores a loop, and later calls return that loop until
     * clearEventLoop empties the slot.
     */
    fun getOrCreateEventLoop(): EventLoop {
        var eq = eventLoopLocal.get()
        if (eq == null) {
            eq = createThreadGuard()
            eventLoopLocal.set(eq)
        }
        return eq
    }

    fun clearEventLoop() = eventLoopLocal.set(null)

    fun setEventLoop(eventLoop: EventLoop) = eventLoopLocal.set(eventLoop)
}
