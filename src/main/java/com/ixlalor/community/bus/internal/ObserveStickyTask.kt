/*
 * A deferred job that, when invoked, registers an observer tied to the owner's lifecycle. Unlike
 * the plain registration, it also receives the value the event already holds.
 */
package com.ixlalor.community.bus.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class ObserveStickyTask(
    private val event: SingleLiveEvent<Any>,
    private val owner: LifecycleOwner,
    private val observer: Observer<Any>
) : () -> Unit {
    override fun invoke() {
        runBody()
    }

    fun runBody() {
        SingleLiveEvent.forwardObserveSticky(event, owner, observer)
    }

}
