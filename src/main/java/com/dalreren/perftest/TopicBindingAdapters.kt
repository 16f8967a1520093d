/*
 * Binds a topic list and display options to a TopicTextView from XML attributes. Because
 * requireAll is false, any attribute may be omitted and then arrives as null.
 */
@file:JvmName("TopicBindingAdapters")

package com.dalreren.perftest

import android.view.View
import androidx.databinding.BindingAdapter
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.widget.TopicTextView
import com.oplus.community.model.entity.CircleArticle

@BindingAdapter(
        value = [
            "topicList",
            "preview",
            "screenName",
            "circleArticle",
            "position"
        ],
        requireAll = false
)
fun bindTopicList(
    textView: TopicTextView,
    data: List<TopicItem>?,
    preview: Boolean?,
    screenName: String?,
    circleArticle: CircleArticle?,
    position: Int?,
) {
    // The view is hidden for a null or empty list, and setTopics is then skipped.
    textView.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
    // A preview of true disables clicks, while a null preview leaves the click state unchanged.
    preview?.let {
        textView.setClick(!it)
    }
    data?.takeIf { it.isNotEmpty() }?.let {
        textView.setTopics(it, screenName, circleArticle, position)
    }
}
