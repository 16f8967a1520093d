/*
 * Runs as a WorkManager job that turns a notification JSON payload into a shown notification,
 * first downloading its image when there is one. createWorkRequest packs the JSON into the
 * request's input data and requires a network connection. When the job runs, doWork parses the
 * JSON on the IO dispatcher and fetches the bitmap only for a URL that passes ImagePatterns. It
 * then passes the notification, with or without the image, to TokenStore for display.
 */
package com.oplus.community.push.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImagePatterns
import com.dalreren.perftest.JsonUtils3
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.Notification
import com.dalreren.perftest.TokenStore
import com.dalreren.perftest.createRouterWorkData
import com.oplus.community.common.utils.ensureHttpsPrefix
import com.oplus.community.common.worker.DelegatingWorker
import com.oplus.community.model.entity.util.MediaUtils
import kotlinx.coroutines.withContext

/**
 * Worker that handles downloading and displaying push notification with image.
 */
class PushNotificationWithImageWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "PushNotificationWithImageWorker"
        private const val KEY_NOTIFICATION = "key_notification"

        /**
         * Creates a OneTimeWorkRequest for processing push notification with image.
         *
         * @param notificationJson The JSON string of notification payload.
         * @return OneTimeWorkRequest configured for delegated execution.
         */
        fun createWorkRequest(notificationJson: String): OneTimeWorkRequest {
            // The request is built for DelegatingWorker, with input data made from this class by
            // createRouterWorkData, so this worker's doWork runs through that delegate.
            return OneTimeWorkRequestBuilder<DelegatingWorker>()
                .setConstraints(buildConstraints())
                .setInputData(
                    PushNotificationWithImageWorker::class.createRouterWorkData {
                        putString(KEY_NOTIFICATION, notificationJson)
                    })
                .build()
        }

        /**
         * Builds network constraints for WorkManager.
         */
        private fun buildConstraints(): Constraints {
            // The job waits until the device has a connection, because the image is downloaded
            // while it runs.
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        }
    }

    override suspend fun doWork(): Result {
        withContext(DispatcherProvider.io()) {
            // The JSON may be null if the key is missing; any resulting parse failure is caught
            // below.
            val json = inputData.getString(KEY_NOTIFICATION)
            try {
                val n = JsonUtils3.fromJson(json, Notification::class.java)
                val imageUrl = n.imageUrl
                // An image URL that is null or empty leaves the bitmap null, so the notification
                // is still shown without an image.
                val bitmap = if (imageUrl.isNullOrEmpty()) {
                    null
                } else {
                    val url = imageUrl.ensureHttpsPrefix()
                    // A URL that fails the image pattern is not downloaded, and the notification
                    // is shown without an image.
                    if (ImagePatterns.imageUrlPattern.matcher(url).matches()) {
                        MediaUtils.downloadBitmap(url)
                    } else {
                        null
                    }
                }
                TokenStore.showNotification(applicationContext, n, bitmap)
            } catch (e: Exception) {
                // Any parse, download or display error is only logged, and no notification
                // appears.
                Logger5.error(TAG, null, e)
            }
        }

        // Success is returned even after a caught error, so WorkManager never retries this job.
        return Result.success()
    }
}
