package com.dalreren.perftest

/**
 * 圈子文章列表分页参数
 */
data class CircleArticleParams(
    val categoryId: String? = null,
    val page: Int = 1,
    val limit: Int = 20,
    val sortType: Int = 0
)
