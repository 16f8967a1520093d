/*
 * Runs as a router action interceptor. When the navigator extras carry a splash image link that
 * SplashManager does not treat as a splash image URL, it enqueues a one-time SplashLoadingWorker
 * with that link as input. It then returns the base handle result.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.oplus.community.screens.util.SplashManager
import com.oplus.community.screens.workers.SplashLoadingWorker
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

class SplashImageInterceptor : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        val splashImageLink = navigator.extras.getString("key_splash_image_link")
        // A missing link, or one SplashManager already treats as a splash image URL, schedules no
        // work.
        if (splashImageLink != null && !SplashManager.isSplashImageUrl(splashImageLink)) {
            val workRequest = OneTimeWorkRequest.Builder(SplashLoadingWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(
                            "key_splash_image_link",
                            splashImageLink
                        )
                        .build()
                )
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
        // Enqueueing does not wait for the worker, and the return value always comes from the base
        // interceptor.
        return super.handle(context, navigator)
    }
}
