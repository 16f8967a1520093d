package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem

/**
 * 热门话题数据类
 */
class TrendingTopics(
    val trendingTopicList: List<TopicItem>?
)
