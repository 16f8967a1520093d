/*
 * Adapts any Lock, a ReentrantLock by default, to SimpleLock by forwarding its lock and unlock
 * calls.
 */
package com.dalreren.perftest

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

open class LockWrapper(
	protected val lock: Lock = ReentrantLock()
) : SimpleLock {

	override fun lock() =
		lock.lock()

	override fun unlock() =
		lock.unlock()
}
