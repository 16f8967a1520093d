package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle

/**
 * The row of an article's topic labels; one row holds all of the article's topics.
 */
class TagItem private constructor(
    val article: CircleArticle,
) : BaseDraftItem() {

    /** The topics shown, read from the article each time, so an updated article shows its new topics. */
    val topics: List<TopicItem>
        get() = article.getTopicItems().orEmpty()

    companion object {
        fun create(article: CircleArticle): TagItem = TagItem(article)
    }
}
