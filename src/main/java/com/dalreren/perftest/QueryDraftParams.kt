package com.dalreren.perftest

/**
 * 查询草稿参数
 */
data class QueryDraftParams(
    var userId: Long = 0L,
    var articleType: Int = 0,
    private var contentHints: String = "",
    var isLoadLocalDraft: Boolean = true
)
