package com.dalreren.perftest

/**
 * 推荐接口参数
 */
data class RecommendParams(
    var page: Int = 1,
    var type: Int = 1,
    var limit: Int = 20,
    val lastTid: Long = 0
)
