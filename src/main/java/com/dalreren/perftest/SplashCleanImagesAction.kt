package com.dalreren.perftest

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.oplus.community.screens.workers.SplashCleanupWorker
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

/**
 * Handler of the action splash://action/clean_images: queues the worker that removes the cached
 * splash images.
 */
class SplashCleanImagesAction : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(SplashCleanupWorker::class.java).build())
        return super.handle(context, navigator)
    }
}
