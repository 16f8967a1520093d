package com.dalreren.perftest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Saves the publisher's local draft when the screen stops: once observe is called, each ON_STOP of
 * the lifecycle runs postWhenStop if hasPostContent says there is something to keep. cancel stops
 * it (for example after the thread was posted or the draft deleted).
 */
class LocalDraftSaveHelper {

    private var lifecycle: Lifecycle? = null
    private var observer: LifecycleEventObserver? = null

    fun observe(lifecycle: Lifecycle, hasPostContent: () -> Boolean, postWhenStop: () -> Unit) {
        // A second observe replaces the first, so one stop never saves twice.
        cancel()
        val stopObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_STOP && hasPostContent()) {
                postWhenStop()
            }
        }
        this.lifecycle = lifecycle
        this.observer = stopObserver
        lifecycle.addObserver(stopObserver)
    }

    fun cancel() {
        observer?.let { lifecycle?.removeObserver(it) }
        observer = null
        lifecycle = null
    }
}
