package com.dalreren.perftest

/**
 * Logs that a picture was taken out of a post in the editor: for a thread being edited the
 * post-edit event with the thread's id, for a new one the rich editor's publish event.
 */
object PublishLogger {

    fun log(isEditing: Boolean, screenName: String, category: String, threadId: Long) {
        if (isEditing) {
            Analytics.invokeLogMethod(
                "logEventPostEditDeletePic",
                "screen_name" to screenName,
                "thread_category" to category,
                "thread_id" to threadId
            )
        } else {
            Analytics.logEvent(
                "logEventRichEditorPublishNewThreads",
                "screen_name" to screenName,
                "thread_category" to category,
                "action" to "delete images"
            )
        }
    }
}
