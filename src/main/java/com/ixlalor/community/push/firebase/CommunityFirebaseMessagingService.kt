/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the app's notification and routing
 * objects. A new token is passed to the notification manager, and each data message is dispatched
 * by its numeric action code. Deleted messages are reported to the notification manager after the
 * base handler runs.
 */
package com.ixlalor.community.push.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import router.PushRouter
import parser.PayloadParser
import notification.NotificationManager
import com.dalreren.perftest.Logger

/**
 * Community firebase messaging service
 *
 */
class CommunityFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Logger.info(TAG, "onNewToken")
        NotificationManager.updateToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing key or a value that is not an integer is only logged, and nothing is
        // dispatched.
        val action = remoteMessage.data["clientAction"]
        Logger.info(TAG, "onMessageReceived type:$action")
        action?.let { value ->
            value.toIntOrNull()?.also { type ->
                when (type) {
                    // Codes outside 1000, 1001, 1002, 2000 and 3000 fall through the when and are
                    // ignored.
                    2000 -> PushRouter.handleSync()
                    3000 -> PushRouter.handleClear()
                    // Both 1000 and 1002 go to the notification handler. The payload is parsed
                    // from the whole message, not only from the action value.
                    1000, 1002 -> PushRouter.handleNotification(PayloadParser.parse(remoteMessage, true))
                    1001 -> PushRouter.handleMessage(PayloadParser.parse(remoteMessage, true))
                }
            }
        }
    }

    override fun onDeletedMessages() {
        Logger.info(TAG, "onDeletedMessages")
        super.onDeletedMessages()
        NotificationManager.onMessagesDeleted()
    }

    companion object {
        private const val TAG = "CommunityFirebaseMessagingService"
    }
}
