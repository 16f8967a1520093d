/*
 * Holds a circle article as a draft item that allows both editing and quoting; instances come only
 * from the companion create function.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

class ArticleThreadItem private constructor(private var threadDetails: CircleArticle) : BaseDraftItem() {


    override fun canEdit(): Boolean {
        return true
    }

    override fun canQuote(): Boolean {
        return true
    }

    companion object ArticleThreadItemFactory {
        fun create(threadDetails: CircleArticle): ArticleThreadItem {
            return ArticleThreadItem(threadDetails)
        }
    }
}
