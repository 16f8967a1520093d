package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

/**
 * The space row that opens a poll article's options.
 */
class PollHeaderItem private constructor(
    val article: CircleArticle,
) : BaseDraftItem() {

    override fun isFixed(): Boolean = true

    companion object {
        fun create(article: CircleArticle): PollHeaderItem = PollHeaderItem(article)
    }
}
