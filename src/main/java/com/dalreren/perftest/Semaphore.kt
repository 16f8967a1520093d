/*
 * Contract for a permit counter with suspending and non-suspending acquisition.
 */
package com.dalreren.perftest

interface Semaphore {

    suspend fun acquire()

    fun release()

    fun tryAcquire(): Boolean

    val availablePermits: Int
}
