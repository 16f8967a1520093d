package com.dalreren.perftest

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.oplus.community.activity.HandleLinkActivity
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.worker.DelegatingWorker
import com.oplus.community.push.work.UpdateTokenWorker
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.therouter.TheRouter

/**
 * The push side of the app: the push token it was handed and whether push analytics may be
 * collected. It starts once the user agreement is accepted.
 */
object TokenStore {
    private const val KEY_TOKEN = "key_push_token"
    private const val KEY_COLLECTION = "key_push_collection"
    private const val DEFAULT_CHANNEL_ID = "community_push"

    private var application: Application? = null

    @Volatile
    private var initialized = false

    @Volatile
    private var startupComplete = false

    fun attach(application: Application) {
        this.application = application
    }

    /** Starts push once: the push service that the route table hands out is set up, registered and asked for its token. */
    @Synchronized
    fun initialize(context: Context) {
        if (application == null) application = context.applicationContext as? Application
        if (initialized) return
        initialized = true
        TheRouter.get(PushService::class.java)?.let { push ->
            push.init(context)
            application?.let { push.register(it) }
            push.updateToken()
        }
    }

    fun onStartupComplete() {
        startupComplete = true
    }

    fun setCollectionEnabled(enabled: Boolean) {
        DataStore.setValue(KEY_COLLECTION, enabled)
        TheRouter.get(PushService::class.java)?.setEnableAnalysis(enabled)
    }

    /**
     * The signed-in user's community token, which the web bridge hands its pages under this name
     * (ComBridgeCallback.getToken and its sign-in answer); the push token is only sent on.
     */
    fun getToken(): String = OPRequestUtils.getToken()

    /**
     * Keeps a new token and, once push has started (the agreement accepted), sends it to the
     * community through UpdateTokenWorker, which keeps the device id it answers with ("key_e_id").
     */
    fun setToken(token: String) {
        DataStore.setValue(KEY_TOKEN, token)
        val context = application ?: return
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequestBuilder<DelegatingWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(UpdateTokenWorker::class.createRouterWorkData { putString("token", token) })
                .build()
        )
    }

    fun clear() {
        DataStore.removeString(KEY_TOKEN)
    }

    /**
     * Posts a pushed notification on its channel; a tap opens HandleLinkActivity with the
     * notification as its "body" (its link is opened and the click logged).
     */
    fun showNotification(context: Context, notification: Notification, bitmap: Bitmap?) {
        val manager = NotificationManagerCompat.from(context)
        val channelId = notification.channelId ?: DEFAULT_CHANNEL_ID
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(notification.channelName ?: context.getString(R.string.nova_community_message_title_notifications))
                .build()
        )
        val id = notification.notificationId ?: notification.hashCode()
        val intent = Intent(context, HandleLinkActivity::class.java)
            .putExtra("body", JsonUtils3.toJson(notification))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val content = notification.getDisplayContent(context)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(notification.title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        if (bitmap != null) {
            builder.setLargeIcon(bitmap).setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
        }
        manager.notify(id, builder.build())
    }

    /** The app came to the front: the notifications it had posted are cleared. */
    fun reset() {
        application?.let { NotificationManagerCompat.from(it).cancelAll() }
    }
}
