/*
 * Carries an article list, optional topics and optional cover info. create turns a missing article
 * list into an empty one, copies topics into a new mutable list, and keeps null topics as null.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo

data class ThreadInfoSet constructor(
    val threadItemList: MutableList<BaseArticleItem>,
    val topicList: MutableList<TopicItem>?,
    val threadsCoverInfo: ThreadsCoverInfo?
) {
    companion object {
        fun create(
            threadItemList: MutableList<BaseArticleItem>? = null,
            topicList: List<TopicItem>? = null,
            threadsCoverInfo: ThreadsCoverInfo? = null
        ): ThreadInfoSet {
            return ThreadInfoSet(threadItemList ?: mutableListOf(), topicList?.toMutableList(), threadsCoverInfo)
        }
    }
}
