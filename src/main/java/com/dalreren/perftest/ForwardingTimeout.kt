/*
 * Wraps a Timeout and passes each overridden call to the current delegate, so reads and changes of
 * the timeout or deadline act on the delegate's state, not the wrapper's.
 */
package com.dalreren.perftest

import java.io.IOException
import java.util.concurrent.TimeUnit

/** Forwards calls to a delegate. Subclass this if you wish to selectively override methods. */
open class ForwardingTimeout(delegate: Timeout) : Timeout() {

    /**
     * Replaced only through setDelegate; settings made on an old delegate are not copied to the
     * new one.
     */
    var delegate: Timeout = delegate
        private set

    override fun clearTimeout(): Timeout = delegate.clearTimeout()

    override fun clearDeadline(): Timeout = delegate.clearDeadline()

    override fun timeoutNanos(): Long = delegate.timeoutNanos()

    override fun deadline(deadlineNanoTime: Long): Timeout = delegate.deadline(deadlineNanoTime)

    override fun hasDeadline(): Boolean = delegate.hasDeadline()

    override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

    /**
     * An IOException from the delegate propagates unchanged.
     */
    @Throws(IOException::class)
    override fun throwIfReached() = delegate.throwIfReached()

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout = delegate.timeout(timeout, unit)

    /**
     * Returns this wrapper, so calls can be chained.
     */
    fun setDelegate(delegate: Timeout) = apply { this.delegate = delegate }
}
