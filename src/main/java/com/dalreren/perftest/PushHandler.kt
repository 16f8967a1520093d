package com.dalreren.perftest

import android.content.Context
import androidx.work.WorkManager
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.logoutIfNeeded
import com.oplus.community.push.work.PushNotificationWithImageWorker

/**
 * What the push service does with each kind of message: it shows notifications (those with an
 * image through PushNotificationWithImageWorker, which downloads it first) and tells the running
 * screens, through their bus events, to reload the conversations, the message count or the global
 * settings, or that the session was ended.
 */
object PushHandler {

    fun show(context: Context, notification: Notification) {
        if (notification.imageUrl.isNullOrEmpty()) {
            TokenStore.showNotification(context, notification, null)
        } else {
            WorkManager.getInstance(context).enqueue(
                PushNotificationWithImageWorker.createWorkRequest(JsonUtils3.toJson(notification) ?: return)
            )
        }
    }

    /** A new chat message: the conversation list reloads its first page and the message is shown. */
    fun showChat(context: Context, notification: Notification) {
        notification.isChat = true
        LiveDataBus.get("event_new_chat_conversation").post(Unit)
        show(context, notification)
    }

    fun refresh() {
        LiveDataBus.get("event_get_new_message_count").post(Unit)
    }

    fun sync() {
        LiveDataBus.get("event_get_new_global_settings").post(Unit)
    }

    fun logout() {
        logoutIfNeeded()
    }
}
