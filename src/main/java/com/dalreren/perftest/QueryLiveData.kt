/*
 * Room-tracked LiveData whose value comes from running the supplied lambda on a database
 * connection. RoomTrackingLiveData decides when to recompute after the listed tables change, and
 * compute performs each recomputation.
 */
package com.dalreren.perftest

import androidx.room.RoomDatabase
import androidx.room.RoomTrackingLiveData
import androidx.room.util.performSuspending

class QueryLiveData<T>(
    database: RoomDatabase,
    container: LiveDataContainer,
    inTransaction: Boolean,
    tableNames: Array<out String>,
    private val lambdaFunction: (DbConnection) -> T
) : RoomTrackingLiveData<T>(
    database,
    container,
    inTransaction,
    tableNames
) {

    /**
     * Hands the lambda to Room's performSuspending as a read-only call, honouring the
     * inTransaction flag.
     */
    override suspend fun compute(): T {
        return performSuspending(
            database,
            true,
            inTransaction,
            lambdaFunction
        )
    }
}
