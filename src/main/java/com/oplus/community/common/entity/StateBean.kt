package com.oplus.community.common.entity

/**
 * The state of a published thread as the server reports it in ThreadResultInfo.status, matched by
 * ordinal: 1 is a thread that is out, 2 one that waits for review, 3 one that failed review (the
 * order of the article states in CircleArticle).
 */
enum class StateBean {
    POST_DRAFT,
    POST_SUCCESS,
    POST_AUDITING,
    FAILED_AUDIT,
}
