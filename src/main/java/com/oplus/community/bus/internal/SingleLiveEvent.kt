/*
 * Event channel backed by a LiveData subclass in which every observer is wrapped in
 * ObserverWrapper. Each registration, removal and immediate post runs on the main thread, and
 * calls from other threads are queued there. Non-sticky observers skip the value already stored
 * when they subscribe, while sticky ones receive it. The wrappers map links each caller's observer
 * to its wrapper so that removal can find it, and when the last observer leaves, the key is
 * dropped from LiveDataBus. Delayed posts go through the main handler, and the lifecycle-bound
 * variant delivers only if its owner is at least STARTED at that moment.
 */
package com.oplus.community.bus.internal

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.BusLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class SingleLiveEvent<T : Any>(key: String) : Observable<T> {

    /**
     * observerActiveLevel returns CREATED because shouldUseCreatedState is always true, so STARTED
     * is never chosen.
     */
    internal inner class LifecycleLiveData<T>(private val key: String) : BusLiveData<T>() {
        private fun shouldUseCreatedState(): Boolean = true

        override fun observerActiveLevel(): Lifecycle.State =
            if (shouldUseCreatedState()) Lifecycle.State.CREATED else Lifecycle.State.STARTED

        override fun removeObserver(observer: Observer<in T>) {
            super.removeObserver(observer)
            // Also forgets a wrapper that LiveData drops at its owner's end, so a closed screen's
            // observer is not kept.
            wrappers.values.removeAll { it === observer }
            // Key removal takes the LiveDataBus lock, the same one held by LiveDataBus.with, so it
            // cannot interleave with a lookup.
            if (!liveData.hasObservers()) {
                synchronized(LiveDataBus) { LiveDataBus.eventMap.remove(key) }
            }
        }
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var liveData: LifecycleLiveData<T> = LifecycleLiveData(key)
    /**
     * Keyed by the caller's observer, so removeObserver called with the same instance finds its
     * wrapper; registering the same observer twice replaces the stored wrapper.
     */
    private val wrappers: MutableMap<Observer<T>, ObserverWrapper<T>> = mutableMapOf()

    @MainThread
    private fun addForeverObserver(observer: Observer<T>) {
        @Suppress("UNCHECKED_CAST")
        val observerWrapper = ObserverWrapper(observer, liveData.version > -1)
        wrappers[observer] = observerWrapper
        liveData.observeForever(observerWrapper)
    }

    @MainThread
    private fun addLifecycleObserver(owner: LifecycleOwner, observer: Observer<T>) {
        @Suppress("UNCHECKED_CAST")
        val observerWrapper = ObserverWrapper(observer, liveData.version > -1)
        wrappers[observer] = observerWrapper
        liveData.observe(owner, observerWrapper)
    }

    @MainThread
    private fun addStickyForeverObserver(observer: Observer<T>) {
        // With ignoreSticky false, any stored value is delivered on subscription.
        val observerWrapper = ObserverWrapper(observer, false)
        wrappers[observer] = observerWrapper
        liveData.observeForever(observerWrapper)
    }

    @MainThread
    private fun addStickyLifecycleObserver(owner: LifecycleOwner, observer: Observer<T>) {
        val observerWrapper = ObserverWrapper(observer, false)
        wrappers[observer] = observerWrapper
        liveData.observe(owner, observerWrapper)
    }

    @MainThread
    private fun setValueInternal(value: T) {
        liveData.value = value
    }

    @MainThread
    private fun removeWrappedObserver(observer: Observer<T>) {
        // Falls back to the raw observer when no wrapper is recorded, so the call still reaches
        // LiveData.
        val observerWrapper = if (wrappers.containsKey(observer)) wrappers.remove(observer) else observer
        liveData.removeObserver(observerWrapper!!)
    }

    private fun runOnMainThread(job: () -> Unit) {
        // On the main thread the job runs inline; from any other thread it is queued and runs
        // later, after jobs already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            job()
        } else {
            mainHandler.post { job() }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        runOnMainThread {
            addLifecycleObserver(owner, observer)
        }
    }

    override fun observeForever(observer: Observer<T>) {
        runOnMainThread {
            addForeverObserver(observer)
        }
    }

    override fun observeSticky(owner: LifecycleOwner, observer: Observer<T>) {
        runOnMainThread {
            addStickyLifecycleObserver(owner, observer)
        }
    }

    override fun observeStickyForever(observer: Observer<T>) {
        runOnMainThread {
            addStickyForeverObserver(observer)
        }
    }

    override fun post(value: T) {
        runOnMainThread {
            setValueInternal(value)
        }
    }

    override fun postDelay(value: T, delayMillis: Long) {
        // The main handler sets the value after delayMillis, whatever state any lifecycle is in.
        mainHandler.postDelayed(EventPoster(value), delayMillis)
    }

    override fun removeObserver(observer: Observer<T>) {
        runOnMainThread {
            removeWrappedObserver(observer)
        }
    }

    override fun postDelay(owner: LifecycleOwner, value: T, delayMillis: Long) {
        mainHandler.postDelayed(LifeEventPoster(value, owner), delayMillis)
    }

    private inner class EventPoster(private val value: T) : Runnable {
        override fun run() {
            setValueInternal(value)
        }
    }

    private inner class LifeEventPoster(private val value: T, private val owner: LifecycleOwner?) : Runnable {
        override fun run() {
            // Checked when the delay ends, not when the value was posted: if the owner is below
            // STARTED by then, the value is discarded and never stored.
            if (owner != null && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                setValueInternal(value)
            }
        }
    }
}
