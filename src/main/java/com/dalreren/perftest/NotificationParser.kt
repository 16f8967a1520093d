package com.dalreren.perftest

import com.google.firebase.messaging.RemoteMessage

/**
 * Reads a push message into a [Notification]. The community server sends its fields as the
 * message's data (the keys are Notification's serialized names); without [fromData] the message's
 * own notification part (title, body, image, channel) is read instead.
 */
object NotificationParser {

    fun parse(message: RemoteMessage, fromData: Boolean): Notification {
        if (fromData) {
            return JsonUtils3.fromJson(JsonUtils3.toJson(message.data), Notification::class.java)
        }
        val part = message.notification
        return Notification(
            title = part?.title,
            content = part?.body,
            imageUrl = part?.imageUrl?.toString(),
            channelId = part?.channelId,
        )
    }
}
