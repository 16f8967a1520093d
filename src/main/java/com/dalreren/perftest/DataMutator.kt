/*
 * Declares a suspending updateData that takes a suspending transform and returns a T.
 */
package com.dalreren.perftest

interface DataMutator<T> {
    suspend fun updateData(
        transform: suspend (t: T) -> T
    ): T
}
