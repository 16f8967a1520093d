/*
 * Builds analytics events for the forum app as top-level functions, each of which hands a fixed
 * event name and a lambda to logEventWithBuilder. The lambda fills its receiver with string
 * key-value pairs through putString. Two functions instead store user properties through
 * setUserProperty. None of these functions keeps state or returns a value, so they can be called
 * in any order. Several functions share one event name and differ only in an action or screen_name
 * value, so reports must split on those parameters to tell them apart.
 */
package net.ixlalor.forums.util

/**
 * Helper functions for logging analytics events.
 */

// forum - Announcement
fun logReceiveTopicPush(messageName: String) {
    // The event carries only message_name, and logClickTopicPush sends the same key under
    // click_topic_push, so receipt and click differ by event name alone.
    logEventWithBuilder("receive_topic_push") {
        this.putString("message_name", messageName)
    }
}

fun logClickTopicPush(messageName: String) {
    logEventWithBuilder("click_topic_push") {
        this.putString("message_name", messageName)
    }
}

// Forum - Homepage
fun logTopBanner(bannerPosition: String) {
    // The screen name is fixed to homepage, so bannerPosition is the only value that changes
    // between calls.
    logEventWithBuilder("click_top_banner") {
        this.putString("screen_name", "homepage")
        this.putString("banner_position", bannerPosition)
    }
}

fun logMissionPhoto() {
    // Each Mission function sends a capitalized event name with screen_name fixed to Assignment
    // and no other parameter, so the event name is the only thing that varies among them.
    logEventWithBuilder("Mission_photo") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionSupport() {
    logEventWithBuilder("Mission_support") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionPhotoDone() {
    logEventWithBuilder("Mission_photo_done") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionReply() {
    logEventWithBuilder("Mission_reply") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionProfile() {
    logEventWithBuilder("Mission_profile") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionUserName() {
    logEventWithBuilder("Mission_username") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionProfileDone() {
    logEventWithBuilder("Mission_profile_done") {
        this.putString("screen_name", "Assignment")
    }
}

fun logMissionUserNameDone() {
    logEventWithBuilder("Mission_username_done") {
        this.putString("screen_name", "Assignment")
    }
}

fun logLoginStatus(isLoggedIn: Boolean) {
    // Passes a Boolean to setUserProperty while logDeviceType passes a String, so setUserProperty
    // accepts both value types; these two set user properties rather than emit events.
    setUserProperty("Login_status", isLoggedIn)
}

fun logDeviceType(deviceType: String) {
    setUserProperty("Device_type", deviceType)
}

fun logForumsSwitchThreadCategory(threadCategory: String) {
    // Only thread_category is attached, with no screen_name, unlike the add and remove category
    // actions' shared event.
    logEventWithBuilder("switch_thread_category") {
        this.putString("thread_category", threadCategory)
    }
}

fun logForumsThreadDisplayMode(displayMode: String) {
    // Shares switch_thread_display_mode with logThreadDisplayMode; screen_name is forums page here
    // and homepage there, and that is the only field that tells the two apart.
    logEventWithBuilder("switch_thread_display_mode") {
        this.putString("screen_name", "forums page")
        this.putString("display_mode", displayMode)
    }
}

fun logClickThreadEntry(screenName: String, threadId: String) {
    // Unlike most functions here, the screen name comes from the caller rather than being fixed.
    logEventWithBuilder("click_thread_entry") {
        this.putString("screen_name", screenName)
        this.putString("thread_id", threadId)
    }
}

fun logThreadDisplayMode(displayMode: String) {
    logEventWithBuilder("switch_thread_display_mode") {
        this.putString("screen_name", "homepage")
        this.putString("display_mode", displayMode)
    }
}

fun logForumsAddThreadCategory(threadCategory: String) {
    // Add and remove share thread_category_action, and the action value add or remove is what
    // distinguishes them.
    logEventWithBuilder("thread_category_action") {
        this.putString("action", "add")
        this.putString("thread_category", threadCategory)
    }
}

fun logForumsRemoveThreadCategory(threadCategory: String) {
    logEventWithBuilder("thread_category_action") {
        this.putString("action", "remove")
        this.putString("thread_category", threadCategory)
    }
}

// Forum - Login/SignUp
fun logSwitchLanguage(languageName: String) {
    logEventWithBuilder("switch_language") {
        this.putString("screen_name", "forums page")
        this.putString("language_name", languageName)
    }
}

fun loginOrSignUp() {
    // The builder lambda is empty, so this event carries no parameters at all.
    logEventWithBuilder("login_or_sign_up") {
    }
}

fun loginSuccess(loginMethod: String) {
    // This is a separate event from LOGIN in logLogin and op_login_success in logOpLoginSuccess,
    // although all three put the login method under the key method.
    logEventWithBuilder("login_success") {
        this.putString("screen_name", "login page")
        this.putString("method", loginMethod)
    }
}

fun logLogin(loginMethod: String) {
    logEventWithBuilder("LOGIN") {
        this.putString("method", loginMethod)
    }
}

fun logout(action: String) {
    // Although it has no log prefix, this function only records log_out with the caller's action
    // string.
    logEventWithBuilder("log_out") {
        this.putString("action", action)
    }
}

fun logRefreshAvatar() {
    logEventWithBuilder("refresh_profile_image") {
        this.putString("screen_name", "profile page")
    }
}

fun logOpLoginSuccess(loginMethod: String) {
    logEventWithBuilder("op_login_success") {
        this.putString("method", loginMethod)
    }
}

// Forum - Notification
fun logClickNotification(notificationType: String) {
    // Notification and message events use the same keys, with screen_name fixed to social page
    // plus notification_type. Only the event name separates clicks from receipts and notifications
    // from messages.
    logEventWithBuilder("click_notifications") {
        this.putString("screen_name", "social page")
        this.putString("notification_type", notificationType)
    }
}

fun logReceiveNotification(notificationType: String) {
    logEventWithBuilder("receive_notifications") {
        this.putString("screen_name", "social page")
        this.putString("notification_type", notificationType)
    }
}

// Forum - Message
fun logClickMessage(notificationType: String) {
    // The message type is stored under notification_type, the same key that the notification
    // events use.
    logEventWithBuilder("click_messages") {
        this.putString("screen_name", "social page")
        this.putString("notification_type", notificationType)
    }
}

fun logReceiveMessage(notificationType: String) {
    logEventWithBuilder("receive_messages") {
        this.putString("screen_name", "social page")
        this.putString("notification_type", notificationType)
    }
}

// Forum - Mark
fun logMark(threadCategory: String, threadId: String) {
    // The thread actions from here on send the same thread_category and thread_id pair, and only
    // the event name changes.
    logEventWithBuilder("thread_mark") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logUnMark(threadCategory: String, threadId: String) {
    logEventWithBuilder("thread_unmark") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

// Forum - ThumbsUp
fun logThumbsUp(threadCategory: String, threadId: String) {
    logEventWithBuilder("thread_thumbs_up") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logCancelThumbsUp(threadCategory: String, threadId: String) {
    logEventWithBuilder("thread_cancel_thumbs_up") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

// Forum - Report
fun logReportButton(threadCategory: String, threadId: String) {
    logEventWithBuilder("thread_report") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logReportSuccess(threadCategory: String, threadId: String) {
    logEventWithBuilder("thread_report_success") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

// Forum - Publish Thread
fun logPublishSuccess(threadCategory: String, threadId: String) {
    // Sent as publish_new_threads_success, while logDoneButton sends publish_new_threads_done with
    // the same two fields.
    logEventWithBuilder("publish_new_threads_success") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logDoneButton(threadCategory: String, threadId: String) {
    logEventWithBuilder("publish_new_threads_done") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

// Forum - Reply
fun logReplyReplyPost(threadCategory: String, threadId: String) {
    // The reply-to-reply events reuse the thread's category and id as their only fields.
    logEventWithBuilder("reply_reply_post") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logReplyReplySuccess(threadCategory: String, threadId: String) {
    logEventWithBuilder("reply_reply_success") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

// Forum - Report Problem
fun logAddLanguage(languageName: String) {
    // Shares language_action with logRemoveLanguage and logAddLanguageBtn, whose actions are add,
    // remove and click entry. Only the first two attach language_name.
    logEventWithBuilder("language_action") {
        this.putString("action", "add")
        this.putString("language_name", languageName)
    }
}

fun logRemoveLanguage(languageName: String) {
    logEventWithBuilder("language_action") {
        this.putString("action", "remove")
        this.putString("language_name", languageName)
    }
}

fun logBugReportEntry(reportName: String) {
    logEventWithBuilder("bug_report_entry") {
        this.putString("report_name", reportName)
    }
}

fun logSubmitBug(bugTitle: String, bugType: String) {
    // Arguments arrive title first, but bug_type is put before bug_title. Both are plain Strings,
    // so swapped arguments would compile and land under the wrong keys.
    logEventWithBuilder("submit_bug") {
        this.putString("bug_type", bugType)
        this.putString("bug_title", bugTitle)
    }
}

fun logSubmitSuggestion(suggestionTitle: String) {
    logEventWithBuilder("submit_suggestion") {
        this.putString("suggestion_title", suggestionTitle)
    }
}

fun logSubmitBugSuccess(bugTitle: String, bugType: String) {
    // Uses the same argument order and keys as logSubmitBug, under submit_bug_success.
    logEventWithBuilder("submit_bug_success") {
        this.putString("bug_type", bugType)
        this.putString("bug_title", bugTitle)
    }
}

fun logSubmitSuggestionSuccess(suggestionTitle: String) {
    logEventWithBuilder("submit_suggestion_success") {
        this.putString("suggestion_title", suggestionTitle)
    }
}

// FAQ
fun logClickFeedback(screenName: String) {
    // Both FAQ functions emit an event named FAQ and differ only in action, feedback or new
    // thread.
    logEventWithBuilder("FAQ") {
        this.putString("screen_name", screenName)
        this.putString("action", "feedback")
    }
}

fun logClickNewThread(screenName: String) {
    logEventWithBuilder("FAQ") {
        this.putString("screen_name", screenName)
        this.putString("action", "new thread")
    }
}

// Forum - Share
fun logShareThread(threadCategory: String, threadId: String, sharingChannel: String) {
    logEventWithBuilder("share") {
        // Category and id are joined with a plus into one item_id; for example, category news and
        // id 42 give news+42. No escaping is added, so a plus inside either part stays as it is.
        this.putString("item_id", threadCategory + "+" + threadId)
        this.putString("method", sharingChannel)
    }
}

fun logThreadShare(threadCategory: String, threadId: String) {
    logEventWithBuilder("click_thread_share_entry") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logReplyEntry() {
    // logReplyEntry and logReplyAddImages share thread_reply, while logPostReplyEntry and
    // logPostAddImages send the same action strings under post_reply.
    logEventWithBuilder("thread_reply") {
        this.putString("action", "click reply entry")
    }
}

fun logReplyAddImages() {
    logEventWithBuilder("thread_reply") {
        this.putString("action", "add images")
    }
}

fun logScreenView(screenClass: String, screenName: String) {
    // Sends screen_view with the caller's class and name, both as plain strings.
    logEventWithBuilder("screen_view") {
        this.putString("screen_class", screenClass)
        this.putString("screen_name", screenName)
    }
}

fun logPostReplyEntry() {
    logEventWithBuilder("post_reply") {
        this.putString("action", "click reply entry")
    }
}

fun logPostAddImages() {
    logEventWithBuilder("post_reply") {
        this.putString("action", "add images")
    }
}

fun logPostSuccess(threadCategory: String, threadId: String) {
    // Emits thread_reply_success rather than a post_ event, with the thread's category and id;
    // logPostBtn likewise emits thread_reply_post.
    logEventWithBuilder("thread_reply_success") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logPostBtn(threadCategory: String, threadId: String) {
    logEventWithBuilder("thread_reply_post") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logPostPlusQuote() {
    // Both quote functions share post_quote; the action string is +Quote for adding and -Quote for
    // removing.
    logEventWithBuilder("post_quote") {
        this.putString("action", "+Quote")
    }
}

fun logPostSubtractQuote() {
    logEventWithBuilder("post_quote") {
        this.putString("action", "-Quote")
    }
}

fun logPostReport(threadCategory: String, threadId: String) {
    // The post report and thumbs-up functions mirror the thread ones above but send post_ prefixed
    // event names with the same two fields.
    logEventWithBuilder("post_report") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logPostReportSuccess(threadCategory: String, threadId: String) {
    logEventWithBuilder("post_report_success") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logPostThumbsUp(threadCategory: String, threadId: String) {
    logEventWithBuilder("post_thumbs_up") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logPostCancelThumbsUp(threadCategory: String, threadId: String) {
    logEventWithBuilder("post_cancel_thumbs_up") {
        this.putString("thread_category", threadCategory)
        this.putString("thread_id", threadId)
    }
}

fun logPostEdit() {
    logEventWithBuilder("post_edit") {
        this.putString("action", "click edit entry")
    }
}

// Publish
fun logAddImages() {
    // logAddImages, logSelectLanguage and logSelectThreadCategory all emit publish_new_threads and
    // are told apart by action. The last two also add language_name or thread_category.
    logEventWithBuilder("publish_new_threads") {
        this.putString("action", "add images")
    }
}

fun logSelectLanguage(languageName: String) {
    logEventWithBuilder("publish_new_threads") {
        this.putString("action", "select language")
        this.putString("language_name", languageName)
    }
}

fun logAddLanguageBtn() {
    // Reuses language_action with action click entry and no language_name.
    logEventWithBuilder("language_action") {
        this.putString("action", "click entry")
    }
}

fun logSelectThreadCategory(threadCategory: String) {
    logEventWithBuilder("publish_new_threads") {
        this.putString("action", "select thread category")
        this.putString("thread_category", threadCategory)
    }
}

fun logEvent(name: String, value: String) {
    // This generic fallback accepts any event name with a single value key, so the caller controls
    // the event name entirely.
    logEventWithBuilder(name) {
        this.putString("value", value)
    }
}
