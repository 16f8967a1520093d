/*
 * Describes a thread result, with articleId and status read under fixed JSON names. fromCircleId
 * makes a joined-circle result with articleId -1, and fromArticle makes one for an article with an
 * optional special hint.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class ThreadResultInfo(
    @SerializedName("articleId")
    val articleId: Long,
    @SerializedName("status")
    val status: Int = 1,
    val isJoinedCircle: Boolean = false,
    val isShowSpecialHintForPosted: Boolean = false,
    val circleId: Long = -1,
    /** A saved draft, not a publish: handleResult leaves it to the draft flow. */
    val isDraft: Boolean = false,
) {
    companion object {
        fun fromCircleId(circleId: Long) =
            ThreadResultInfo(articleId = -1, isJoinedCircle = true, circleId = circleId)

        fun fromArticle(articleId: Long, isToastSpecialHint: Boolean) =
            ThreadResultInfo(articleId = articleId, isShowSpecialHintForPosted = isToastSpecialHint)
    }
}
