package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

/**
 * The article's extend-info row under its title (views, publish details). Instances come only
 * from create.
 */
class FooterItem private constructor(
    val article: CircleArticle,
) : BaseDraftItem() {

    override fun isBlock(): Boolean = true

    companion object {
        fun create(article: CircleArticle): FooterItem = FooterItem(article)
    }
}
