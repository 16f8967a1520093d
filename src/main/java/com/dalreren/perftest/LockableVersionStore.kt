/*
 * Declares a versioned store whose version can be read or incremented, whose code blocks run under
 * a lock, and which publishes a Unit for each update.
 */
package com.dalreren.perftest

internal interface LockableVersionStore {
    suspend fun getVersion(): Int

    suspend fun incrementAndGetVersion(): Int

    suspend fun <T> lock(block: suspend () -> T): T

    suspend fun <T> tryLock(block: suspend (Boolean) -> T): T

    val updateNotifications: PagingFlow<Unit>
}
