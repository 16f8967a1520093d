/*
 * A deferred job that, when invoked, unregisters an observer from the event, including the wrapper
 * made for it at registration.
 */
package com.ixlalor.community.bus.internal

import androidx.lifecycle.Observer

internal class RemoveObserverTask(
    private val event: SingleLiveEvent<Any>,
    private val observer: Observer<Any>
) : () -> Unit {
    override fun invoke() {
        runBody()
    }

    fun runBody() {
        SingleLiveEvent.forwardRemoveObserver(event, observer)
    }
}
