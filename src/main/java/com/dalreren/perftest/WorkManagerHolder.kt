package com.dalreren.perftest

import android.content.Context
import androidx.work.WorkManager

/** The application's WorkManager. */
object WorkManagerHolder {
    @JvmStatic
    fun getWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
