/*
 * This is a keyed event channel backed by a LiveData subclass. Every registration wraps the
 * caller's observer in an ObserverWrapper and keeps it in a map keyed by the original, because
 * only the wrapper is attached to liveData. Plain registrations skip a value set before they
 * joined, while sticky ones receive it. post and observe go through runOnMainThread, so the
 * LiveData is changed from the main looper. When the last observer leaves, LifecycleLiveData
 * removes this event's key from the bus. The task classes reach the private registration methods
 * through the companion's forwarders.
 */
package com.ixlalor.community.bus.internal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.BusLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.LinkedHashMap

internal class SingleLiveEvent<T>(key: String) :
    Observable<T> {
    /**
     * Bound to the main looper, so jobs posted from other threads run on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val liveData: LifecycleLiveData
    /**
     * This maps each caller's observer to the wrapper actually attached to liveData, so that
     * removal by the original observer can find the wrapper.
     */
    private val wrappers: MutableMap<Observer<T>, ObserverWrapper<T>>

    // A version above -1 means a value was already set, so the new observer skips that stale value
    private fun observeForever(observer: Observer<T>) {
        val wrapper =
            ObserverWrapper(observer, liveData.version > -1)
        // If the same observer registers twice, the map entry is replaced, but the earlier wrapper
        // stays attached to liveData.
        wrappers[observer] = wrapper
        liveData.observeForever(wrapper)
    }

    /**
     * This is the lifecycle-bound counterpart of observeForever, with the same stale-value skip.
     */
    private fun observe2(owner: LifecycleOwner, observer: Observer<T>) {
        val wrapper =
            ObserverWrapper(observer, liveData.version > -1)
        wrappers[observer] = wrapper
        liveData.observe(owner, wrapper)
    }

    private fun observeStickyForever(observer: Observer<T>) {
        // Passing false means the wrapper does not swallow the first delivery, so a value set
        // before registration reaches the observer.
        val wrapper = ObserverWrapper(observer, false)
        wrappers[observer] = wrapper
        liveData.observeForever(wrapper)
    }

    private fun observeSticky(owner: LifecycleOwner, observer: Observer<T>) {
        val wrapper = ObserverWrapper(observer, false)
        wrappers[observer] = wrapper
        liveData.observe(owner, wrapper)
    }

    /**
     * If a wrapper is known, the original observer is swapped for that wrapper and the map entry
     * is dropped. Any other observer, such as a wrapper itself, is passed to liveData unchanged.
     */
    private fun removeObserver2(observer: Observer<T>) {
        var observer = observer
        if (wrappers.containsKey(observer)) {
            observer = wrappers.remove(observer)!!
        }
        // This calls the overridden removeObserver, which can also drop the key from the bus.
        liveData.removeObserver(observer)
    }

    private fun setValue(value: T) {
        liveData.value = value
    }

    /**
     * On the main thread the job runs inline, so its effect is visible before post or observe
     * returns. From any other thread it is queued and runs later, so two posts from one worker
     * thread are applied in order.
     */
    private fun runOnMainThread(job: () -> Unit) {
        if (Looper.myLooper() === Looper.getMainLooper()) {
            job()
        } else {
            mainHandler.post { runJob(job) }
        }
    }

    override fun post(value: T) {
        runOnMainThread({ setValue(value) })
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        runOnMainThread({ observe2(owner, observer) })
    }

    /**
     * Sets the value only while the owner is at least STARTED. If the owner is null or in an
     * earlier state, the value is dropped without notice.
     */
    private inner class LifeEventPoster(
        event: SingleLiveEvent<T>,
        value: T,
        owner: LifecycleOwner?
    ) : Runnable {
        private var event: SingleLiveEvent<T>
        private val value: T
        private val owner: LifecycleOwner?
        override fun run() {
            if (owner != null && owner.lifecycle.currentState
                    .isAtLeast(Lifecycle.State.STARTED)
            ) {
                event.setValue(value)
            }
        }

        init {
            this.event = event
            this.value = value
            this.owner = owner
        }
    }

    /**
     * Sets the value unconditionally on whichever thread runs it. Note that the constructor takes
     * the value first and the event second.
     */
    private inner class EventPoster(value: T, event: SingleLiveEvent<T>) : Runnable {
        private var event: SingleLiveEvent<T>
        private val value: T
        override fun run() {
            event.setValue(value)
        }

        init {
            this.event = event
            this.value = value
        }
    }

    /**
     * This is an inner class so that removals can reach the outer wrappers map, and it keeps the
     * key so the event can be removed from the bus.
     */
    inner class LifecycleLiveData(private val key: String) : BusLiveData<T>() {
        override fun removeObserver(observer: Observer<in T>) {
            super.removeObserver(observer)
            // Also forgets a wrapper that LiveData drops at its owner's end
            wrappers.values.removeAll { it === observer }
            // Drop the event from the bus once nobody observes it any more
            if (!liveData.hasObservers()) {
                // This covers both forever and lifecycle observers. Once the count reaches zero,
                // the bus no longer holds this event under key.
                _LiveDataBus.bus.observables().remove(key)
            }
        }

        override fun observerActiveLevel(): Lifecycle.State {
            // usesCreatedLevel returns true, so the active level reported is CREATED.
            return if (usesCreatedLevel()) {
                Lifecycle.State.CREATED
            } else {
                Lifecycle.State.STARTED
            }
        }

        private fun usesCreatedLevel(): Boolean {
            return true
        }

    }

    /**
     * The forwarders let same-package callers, such as the task classes, invoke private
     * registration members. Each one calls exactly one member.
     */
    companion object {
        fun <T> forwardObserveForever(event: SingleLiveEvent<T>, observer: Observer<T>) {
            event.observeForever(observer)
        }

        fun <T> forwardObserve(
            event: SingleLiveEvent<T>,
            owner: LifecycleOwner,
            observer: Observer<T>
        ) {
            event.observe2(owner, observer)
        }

        fun <T> forwardObserveStickyForever(event: SingleLiveEvent<T>, observer: Observer<T>) {
            event.observeStickyForever(observer)
        }

        fun <T> forwardObserveSticky(
            event: SingleLiveEvent<T>,
            owner: LifecycleOwner,
            observer: Observer<T>
        ) {
            event.observeSticky(owner, observer)
        }

        fun <T> forwardSetValue(event: SingleLiveEvent<T>, value: T) {
            event.setValue(value)
        }

        fun <T> forwardRemoveObserver(event: SingleLiveEvent<T>, observer: Observer<T>) {
            event.removeObserver2(observer)
        }

        private fun runJob(job: () -> Unit) {
            job()
        }
    }

    /**
     * The map is a LinkedHashMap, so wrappers keep their registration order.
     */
    init {
        liveData = LifecycleLiveData(key)
        wrappers = LinkedHashMap()
    }
}
