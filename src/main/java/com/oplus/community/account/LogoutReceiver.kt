/*
 * Logs each broadcast it receives and queues a LogoutWorker request with the work manager from
 * WorkManagerHolder. The logout then runs as queued work instead of inside onReceive.
 */
package com.oplus.community.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalreren.perftest.CommunityManager
import com.dalreren.perftest.Logger
import com.dalreren.perftest.WorkManagerHolder
import com.oplus.community.account.workers.LogoutWorker

class LogoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Logger.info("LogoutReceiver", "Community LogoutReceiver")
        WorkManagerHolder.getWorkManager(CommunityManager.appEnvironment().realApplication).enqueue(
            LogoutWorker.buildWorkRequest()
        )
    }
}
