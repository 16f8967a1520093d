/*
 * Prepares ThreadLoadParams for loading a thread. toLoadState picks the ThreadLoadState subclass
 * from the params, and invokeByType runs one of three callbacks by thread type. applyCircleArticle
 * copies an existing article into the params, and toTopicItems parses a JS thread's topic JSON
 * into TopicItem values.
 */
package com.oplus.community.model.entity

import com.dalreren.perftest.ZeroArgFunction
import com.dalreren.perftest.toCircleInfo
import com.dalreren.perftest.toTopicItem
import com.oplus.community.common.entity.JsThreadInfo
import com.oplus.community.common.entity.TopicItem

/**
 * Local drafts take priority over entryType and always give RestrictedState with the draft flag
 * off. Otherwise entryType codes 1 to 5, 8 and 9 each pick their own state, and 6 or any unknown
 * code gives FallbackState.
 */
fun ThreadLoadParams.toLoadState(isLoadLocalDraft: Boolean) =
    if (this.hasLocalDrafts()) {
        ThreadLoadState.RestrictedState(false, this)
    } else {
        when (this.entryType) {
            1 -> {
                ThreadLoadState.MomentState(isLoadLocalDraft, this)
            }

            2 -> {
                ThreadLoadState.ArticleState(isLoadLocalDraft, this)
            }

            3 -> {
                ThreadLoadState.PollState(isLoadLocalDraft, this)
            }

            4 -> {
                ThreadLoadState.QuestionState(isLoadLocalDraft, this)
            }

            5 -> {
                ThreadLoadState.TopicState(isLoadLocalDraft, this)
            }

            8 -> {
                ThreadLoadState.EventState(isLoadLocalDraft, this)
            }

            9 -> {
                ThreadLoadState.VideoState(isLoadLocalDraft, this)
            }

            6 -> {
                ThreadLoadState.FallbackState(isLoadLocalDraft, this)
            }

            // A repost never loads a local draft, whatever isLoadLocalDraft says.
            7 -> {
                ThreadLoadState.RepostState(false, this)
            }

            else -> {
                ThreadLoadState.FallbackState(isLoadLocalDraft, this)
            }
        }
    }

fun JsThreadInfo.toTopicItems(): List<TopicItem>? {
    val topics = this.topics
    // A null or empty topics string and a string that parseList cannot parse both give null, not
    // an empty list.
    return if (topics.isNullOrEmpty()) {
        null
    } else {
        val originalList = TopicalBody.parseList(topics)
        originalList?.map { it.toTopicItem() }
    }
}

fun ThreadLoadParams.invokeByType(
    momentInvoke: ZeroArgFunction<Unit>?,
    articleInvoke: ZeroArgFunction<Unit>?,
    pollInvoke: ZeroArgFunction<Unit>?
) {
    // threadType has its own codes, separate from entryType: 2 is moment, 1 is article and 4 is
    // poll, and any other value runs the moment callback. A null callback does nothing.
    when (threadType) {
        2 -> {
            momentInvoke?.invoke() ?: Unit
        }

        1 -> {
            articleInvoke?.invoke()
        }

        4 -> {
            pollInvoke?.invoke() ?: Unit
        }

        else -> {
            momentInvoke?.invoke() ?: Unit
        }
    }
}

/**
 * to set the extra data info from CircleArticle.
 */
fun ThreadLoadParams.applyCircleArticle(
    circleArticle: CircleArticle?,
    defaultCircleName: String?,
    isCanEditAllPollInfo: Boolean
) {
    // A null article leaves the params untouched; otherwise each field below is overwritten from
    // the article.
    circleArticle ?: return
    circleInfo = circleArticle.toCircleInfo(defaultCircleName)
    threadTitle = circleArticle.title
    threadContent = circleArticle.displayContent
    attachments = circleArticle.attachments
    externalMedias = circleArticle.mediaList
    pollOptions = circleArticle.pollOptions
    this.isCanEditAllPollInfo = isCanEditAllPollInfo
    createTimeForThread = circleArticle.getDateline()
    topicList = circleArticle.getTopicItems()
}
