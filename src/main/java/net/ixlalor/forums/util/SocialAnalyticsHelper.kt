package net.ixlalor.forums.util

/**
 * Social analytics helper
 */

/**
 * Analytics for 社区 -> 动态.
 */
internal fun logFeedEntry() {
    // Every social page event carries the same "social page" screen_name, so the three events can
    // be told apart only by event name.
    logEventWithBuilder("view_feed") {
        putString2("screen_name", "social page")
    }
}

/**
 * Analytics for 社区 -> 消息.
 */
internal fun logViewMessageEntry() {
    logEventWithBuilder("view_messages") {
        putString2("screen_name", "social page")
    }
}

/**
 * Analytics for 社区 -> 通知.
 */
internal fun logViewNotificationEntry() {
    logEventWithBuilder("view_notifications") {
        putString2("screen_name", "social page")
    }
}
