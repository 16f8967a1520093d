package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

/**
 * No operation locking implementation. Does nothing.
 */
object NoOpLock : SimpleLock {

    /**
     * lock and unlock return at once, so callers get no mutual exclusion.
     */
    override fun lock() {
        // noop
    }

    override fun unlock() {
        // noop
    }
}
