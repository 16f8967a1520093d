package com.dalreren.perftest

import androidx.work.impl.WorkDatabase
import java.util.concurrent.Callable

/**
 * Allocates job scheduler ids from a counter stored in the [WorkDatabase].
 */
internal class JobSchedulerIdGenerator(
    private val workDatabase: WorkDatabase
) {
    /**
     * Returns the stored id if it lies in [minInclusive, maxInclusive]; otherwise returns
     * [minInclusive] and resets the counter to the value after it.
     */
    fun allocateJobId(minInclusive: Int, maxInclusive: Int): Int {
        return workDatabase.runInTransaction<Int>(
            Callable {
                // Runs inside the transaction, so reading and resetting the counter happen as one
                // atomic step.
                val nextJobSchedulerId: Int = JobIdStore.nextId(
                    workDatabase, "next_job_scheduler_id"
                )
                val allocatedId: Int
                // Both bounds are inclusive. For example, with min 1000 and max 2000, a stored
                // 2000 is returned unchanged.
                if (nextJobSchedulerId >= minInclusive && nextJobSchedulerId <= maxInclusive) {
                    allocatedId = nextJobSchedulerId
                } else {
                    // Out of range, for example a stored 5000 with min 1000: this returns 1000 and
                    // stores 1001.
                    JobIdStore.updateValue(
                        workDatabase,
                        "next_job_scheduler_id",
                        minInclusive + 1
                    )
                    allocatedId = minInclusive
                }
                allocatedId
            })
    }
}
