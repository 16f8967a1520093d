/*
 * Fills an analytics event with the screen name, thread category, thread id and circle id of a
 * post.
 */
package com.oplus.community.publisher.ui.fragment

import fk.Analytics
import ul.PostContent

private class LogThreadEventFunction(
    private val fragment: CommonPostFragment,
    private val content: PostContent,
) : (Analytics.Builder) -> Unit {
    override fun invoke(logEvent: Analytics.Builder) {
        logEvent.putString("screen_name", fragment.viewModel.screenName)
        logEvent.putString("thread_category", fragment.viewModel.threadCategory)
        // Content must be a PostContent.Thread; any other variant makes this cast throw
        // ClassCastException.
        logEvent.put("thread_id", (content as PostContent.Thread).threadKey.value)
        // Puts null when circleInfo holds no value.
        logEvent.put("circle_id", fragment.viewModel.circleInfo.value?.id)
    }
}
