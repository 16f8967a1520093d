package com.dalreren.perftest

import android.app.Application
import android.os.StrictMode

/**
 * The diagnostics that a feature build turns on at start: leaked closeables and SQLite objects are
 * logged.
 */
class PerformanceTester {
    fun init(application: Application) {
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder(StrictMode.getVmPolicy())
                .detectLeakedClosableObjects()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .build(),
        )
        Logger5.i("PerformanceTester", "diagnostics on for ${application.packageName}")
    }
}
