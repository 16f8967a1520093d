/*
 * Wraps a CircleArticle as a draft item that can only be built through create, and whose article
 * can be reassigned only inside the class.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

class CircleArticleItem private constructor(article: CircleArticle) : BaseDraftItem() {
    var article: CircleArticle = article
        private set

    companion object {
        fun create(threadDetails: CircleArticle): CircleArticleItem {
            return CircleArticleItem(threadDetails)
        }
    }

    /**
     * Every article item reports both block and atomic as true.
     */
    override fun isBlock(): Boolean {
        return true
    }

    override fun isAtomic(): Boolean {
        return true
    }
}
