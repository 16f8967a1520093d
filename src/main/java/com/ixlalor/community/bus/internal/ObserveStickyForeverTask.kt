/*
 * A deferred job that, when invoked, registers an observer on the event without an owner, which
 * also receives the value already set.
 */
package com.ixlalor.community.bus.internal

import androidx.lifecycle.Observer

internal class ObserveStickyForeverTask(
    private val event: SingleLiveEvent<Any>,
    private val observer: Observer<Any>
) : () -> Unit {
    override fun invoke() {
        runBody()
    }

    fun runBody() {
        SingleLiveEvent.forwardObserveStickyForever(event, observer)
    }
}
