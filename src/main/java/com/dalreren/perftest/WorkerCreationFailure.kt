/*
 * Groups a worker class name, its WorkManager parameters and a throwable in one object.
 */
package com.dalreren.perftest

import androidx.work.WorkerParameters

class WorkerCreationFailure(
    private val workerClassName: String,
    private val workerParameters: WorkerParameters,
    private val throwable: Throwable,
)
