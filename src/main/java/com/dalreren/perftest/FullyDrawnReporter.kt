/*
 * Tracks whether a fully-drawn report has happened and runs registered callbacks once it does,
 * with all mutable state guarded by one lock. checkTask reports and invokes the callbacks only
 * when no reports are pending and none has been made yet. invokeCallbacks marks the report as
 * done, runs each queued callback while holding the lock, and then clears the list, so each
 * callback runs at most once.
 */
package com.dalreren.perftest

import androidx.annotation.GuardedBy
import androidx.annotation.RestrictTo
import java.util.concurrent.Executor

/**
 * 用于调度一系列任务并在所有任务都完成后通知FullyDrawn状态的类。
 * @param executor 用于执行通知任务的执行器。
 * @param reportFullyDrawn 当所有任务都完成时调用的函数，用于报告FullyDrawn状态。
 */
class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit,
) {
    private val lock = Any()

    @GuardedBy("lock")
    private val reporterCallbacks = mutableListOf<() -> Unit>()

    @GuardedBy("lock")
    private var reportedFullyDrawn = false
    // 待处理任务的数量
    @GuardedBy("lock")
    private var pendingReportDrawn = 0
    // 是否已经调度了FullyDrawn状态的报告
    @GuardedBy("lock")
    private var reportScheduled = false

    // 当所有任务完成时执行的检查任务
    private val checkTask = Runnable {
        synchronized(lock) {
            reportScheduled = false
            if (pendingReportDrawn == 0 && !reportedFullyDrawn) {
                reportFullyDrawn()
                invokeCallbacks()
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun invokeCallbacks() = synchronized(lock) {
        reportedFullyDrawn = true
        reporterCallbacks.forEach { it() }
        reporterCallbacks.clear()
    }

    fun isFullyDrawnReported() = synchronized(lock) {
        reportedFullyDrawn
    }
}
