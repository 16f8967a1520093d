package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem

/** Told which topic the user picked in the topic search (the publisher's topic picker). */
interface OnTopicSelectedListener {
    fun onTopicSelected(topicItem: TopicItem)
}
