/*
 * A single shared instance, restricted to its library group, whose worker creation ignores its
 * context, class name and parameters.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.WorkerParameters

/**
 * [BaseWorkerFactory] which always returns `null` from
 * [NullWorkerFactory.createWorker].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object NullWorkerFactory : BaseWorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): Nothing? {
        return null
    }
}
