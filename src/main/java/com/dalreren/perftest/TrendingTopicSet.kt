package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem

/** The explore page's trending topics, which its flipper shows one after another. */
data class TrendingTopicSet(val topics: List<TopicItem>?)
