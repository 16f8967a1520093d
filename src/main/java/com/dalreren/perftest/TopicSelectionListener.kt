/*
 * Single-method callback interface delivering a chosen TopicItem to implementers.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem

interface TopicSelectionListener {
    /**
     * 回调选择内容
     * @param [topicItem] 话题信息
     */
    fun onTopicSelected(topicItem: TopicItem)
}
