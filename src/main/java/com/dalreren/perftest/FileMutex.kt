/*
 * Serializes work on a named file. A process-wide ReentrantLock keyed by filename is shared by
 * every FileMutex for that name. An optional file lock is held inside it around the work.
 */
package com.dalreren.perftest

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FileMutex(filename: String, useFileLock: Boolean) {
    private val jvmLock = createJvmLock(filename)
    private val fileLock = if (useFileLock) createFileLock(filename) else null

    /**
     * A failure before the file lock is acquired goes to onLockError, which must throw. Any
     * exception from onLocked is rethrown unchanged after the file lock is released.
     */
    fun <T> withLock(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T {
        var acquired = false
        jvmLock.withLock {
            val result = try {
                fileLock?.acquire()
                // With no file lock configured, this is reached at once, so only errors from
                // onLocked are possible.
                acquired = true
                try {
                    onLocked()
                } finally {
                    fileLock?.release()
                }
            } catch (e: Throwable) {
                if (!acquired) {
                    onLockError(e)
                }
                throw e
            }

            return result
        }
    }

    companion object {
        /**
         * Entries are never removed, so each filename keeps the same lock for the life of the
         * process.
         */
        private val lockRegistry = mutableMapOf<String, ReentrantLock>()

        private fun createFileLock(key: String): FileLockHandle {
            return FileLockHandle(key)
        }

        private fun createJvmLock(key: String): ReentrantLock {
            // Synchronizing the registry keeps two threads from creating different locks for the
            // same name.
            synchronized(this) {
                return lockRegistry.getOrPut(key) { ReentrantLock() }
            }
        }
    }
}
