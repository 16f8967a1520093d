/*
 * Turns any incoming broadcast into a one-time LogoutWorker job that WorkManager starts only once
 * a network connection is available. The broadcast's context and intent are not read.
 */
package com.ixlalor.community.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import config.AppConfig

/**
 *  将退出登录的逻辑通过 Work 进行调度
 */
class LogoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
            .setConstraints(constraints)
            .build()
        // Schedules through the application-wide AppConfig instance rather than the nullable
        // receiver context.
        WorkManager.getInstance(AppConfig.getInstance()).enqueue(request)
    }
}
