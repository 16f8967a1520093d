package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

/**
 * The head row of an article's detail page: its author, publish time and the counts readers
 * act on (likes, comments). Holds the article itself, so a new comment count reaches the row.
 */
class ArticleInteractionItem private constructor(
    private val article: CircleArticle,
) : BaseDraftItem() {

    fun getArticle(): CircleArticle = article

    override fun isBlock(): Boolean = true

    companion object {
        fun create(article: CircleArticle): ArticleInteractionItem = ArticleInteractionItem(article)
    }
}
