/*
 * A deferred job that, when invoked, registers an observer on the event without an owner, skipping
 * any value set before registration.
 */
package com.ixlalor.community.bus.internal

import androidx.lifecycle.Observer

internal class ObserveForeverTask(
    private val event: SingleLiveEvent<Any>,
    private val observer: Observer<Any>
) : () -> Unit {
    override fun invoke() {
        runBody()
    }

    fun runBody() {
        SingleLiveEvent.forwardObserveForever(event, observer)
    }

}
