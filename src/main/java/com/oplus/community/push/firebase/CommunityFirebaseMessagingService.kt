/*
 * Receives Firebase Cloud Messaging callbacks and routes them to the shared push helpers. Data
 * messages are dispatched by their numeric clientAction field to a chat notification, a regular
 * notification, refresh, sync or logout. A notice that messages were deleted clears TokenStore,
 * and each new token is saved through TokenStore.
 */
package com.oplus.community.push.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.NotificationParser
import com.dalreren.perftest.PushHandler
import com.dalreren.perftest.TokenStore

class CommunityFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "CommunityFirebaseMessagingService"

    }

    override fun onDeletedMessages() {
        Logger5.info(TAG, "onDeletedMessages")
        super.onDeletedMessages()
        TokenStore.clear()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val type = remoteMessage.data["clientAction"]
        Logger5.info(TAG, "onMessageReceived type:$type")
        // A message without a clientAction key is logged and otherwise ignored.
        type?.let {
            // A value that is not an integer, such as "abc", becomes null and falls to else, as
            // does an unlisted code such as 1003.
            when (it.toIntOrNull()) {
                1001 -> {
                    val notification = NotificationParser.parse(remoteMessage, true)
                    PushHandler.showChat(this, notification)
                }

                // Codes 1000 and 1002 share one branch and parse the message the same way as chat,
                // differing only in the display call.
                1000,
                1002 -> {
                    val notification = NotificationParser.parse(remoteMessage, true)
                    PushHandler.show(this, notification)
                }

                // These three codes carry no notification to parse and only trigger an action.
                2000 -> PushHandler.refresh()
                3000 -> PushHandler.sync()
                4000 -> PushHandler.logout()
                else -> Unit
            }
        }

    }

    override fun onNewToken(token: String) {
        Logger5.info(TAG, "onNewToken")
        // Each refreshed token replaces the stored one, and TokenStore sends it on to the server.
        TokenStore.setToken(token)
    }
}
