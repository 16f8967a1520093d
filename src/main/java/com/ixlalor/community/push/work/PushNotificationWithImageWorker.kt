/*
 * Runs in WorkManager to show a push notification whose payload arrives as JSON input data. The
 * payload is parsed, an optional image is downloaded, and both are passed to the notification
 * manager. A missing or invalid image URL does not stop the notification, which is then shown with
 * a null bitmap.
 */
package com.ixlalor.community.push.work

import android.content.Context
import androidx.core.util.PatternsCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import payload.NotificationPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationManager
import util.BitmapLoader
import util.JsonUtils
import com.dalreren.perftest.Logger
import util.StringUtils

/**
 * Shows a push notification, loading its image first
 * @param appContext Application Context
 * @param workerParams Parameters to setup the internal state of this worker
 */
class PushNotificationWithImageWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    val logTag = "PushNotificationWithImageWorker"
    override suspend fun doWork(): Result {
        // JSON parsing and the network bitmap load run off the main thread.
        withContext(Dispatchers.IO) {
            val jsonInput = inputData.getString("key_notification")
            try {
                val notification = JsonUtils.fromJson(
                    jsonInput,
                    NotificationPayload::class.java
                )
                val bitmap = notification.imageUrl.takeIf { !it.isNullOrEmpty() }?.run {
                    // The URL is normalized before the check, so only a normalized string that
                    // fully matches the web-URL pattern is downloaded.
                    StringUtils.normalizeUrl(this).takeIf { PatternsCompat.WEB_URL.matcher(it).matches() }?.run {
                        BitmapLoader.loadBitmap(this)
                    }
                }
                NotificationManager.showNotification(notification, bitmap)
            } catch (e: Exception) {
                // Any parse, load or display exception is logged here and then swallowed.
                Logger.error(logTag, null, e)
            }
        }
        // Success is returned even after a caught exception, so WorkManager does not retry this
        // work.
        return Result.success()
    }
}
