/*
 * Renders a list of topics as one line of space-separated, clickable titles. setTopics builds a
 * SpannableStringBuilder with one TopicClickableSpan per topic. The LinkMovementMethod set in both
 * constructors routes touches to those spans, which open the topic detail through
 * ArticleNavigator. setClick must be called before setTopics, since its flag is copied into each
 * span when the text is built.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.TopicClickableSpan
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R.color
import com.oplus.community.resources.R.string

class TopicTextView : AppCompatTextView {

    private var clickEnabled: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        movementMethod = LinkMovementMethod()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        movementMethod = LinkMovementMethod()
    }

    private fun onTopicClick(
        context: Context,
        topic: TopicItem,
        screenName: String?,
        circleArticle: CircleArticle?,
        position: Int?,
        topicText: String,
    ) {
        // topicText is not used. A null screenName is passed on as the string "null".
        ArticleNavigator.openTopicDetail(context, topic, screenName.toString(), circleArticle, position)
    }

    fun setTopics(
        topics: List<TopicItem>,
        screenName: String?,
        circleArticle: CircleArticle?,
        position: Int?,
    ) {
        val topicList = mutableListOf<TopicItem>().apply {
            addAll(topics)
        }
        val stringBuilder = SpannableStringBuilder()
        topicList.forEachIndexed { index, topic: TopicItem ->
            stringBuilder.apply {
                // The span runs from this start to the length after the append, covering only this
                // title. EXCLUSIVE_EXCLUSIVE keeps the separator space appended next out of it.
                // Example: formatted titles of 5 and 4 characters give spans 0 to 5 and 6 to 10.
                val start = length
                append(context.getString(string.nova_community_topic_title_with_sharp, topic.title))
                setSpan(
                    TopicClickableSpan(
                        topic.title ?: "null",
                        topic.title ?: "null",
                        resources.getColor(color.span_text_blue_color, context.theme),
                        clickAction = { topicString ->
                            onTopicClick(context, topic, screenName, circleArticle, position, topicString)
                        },
                        isClick = clickEnabled,
                    ),
                    start,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            if (index < topicList.size - 1) {
                stringBuilder.apply {
                    append(" ")
                }
            }
        }
        text = stringBuilder
    }

    fun setClick(enabled: Boolean) {
        clickEnabled = enabled
    }
}
