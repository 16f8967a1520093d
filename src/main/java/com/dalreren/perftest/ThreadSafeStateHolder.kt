/*
 * Keeps the value per thread. The main thread uses a plain field, while other threads use records
 * in an AtomicReference, which setValue replaces with the record that withValue returns.
 */
package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicReference

/**
 * Thread-local-like state holder for multi-threaded environments.
 * Main thread values are stored directly; other threads use copy-on-write.
 */
class ThreadSafeStateHolder<T> {
    private val records = AtomicReference(ValueRecordFactory.initialRecord<T>())
    private var value: T? = null
    private val lock = Any()

    fun setValue(newValue: T) {
        val currentThreadId = ThreadIdProvider.currentThreadId()
        if (currentThreadId == MainThreadId.mainThreadId) {
            value = newValue
            return
        }

        // The lock stops two background writers from both building on the same snapshot and losing
        // one update; readers do not take it.
        synchronized(lock) {
            val records = records.get()
            if (!records.isSameValue(currentThreadId, newValue)) {
                this.records.set(records.withValue(currentThreadId, newValue))
            }
        }
    }

    fun getValue(): T? {
        val currentThreadId = ThreadIdProvider.currentThreadId()
        return if (currentThreadId == MainThreadId.mainThreadId) {
            value
        } else {
            records.get().valueFor(currentThreadId)
        }
    }
}
