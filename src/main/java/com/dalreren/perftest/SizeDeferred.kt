/*
 * Lets coroutines suspend in awaitSize until complete supplies the size bounds.
 */
package com.dalreren.perftest

class SizeDeferred{
    private val deferred: Completable<IntSizeBounds> = newCompletable()

    suspend fun awaitSize(): IntSizeBounds = deferred.await()

    fun complete(size: IntSizeBounds) {
        deferred.complete(size)
    }
}
