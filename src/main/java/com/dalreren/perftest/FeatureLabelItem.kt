/*
 * Presents a draft item with the feature-label article layout, exposing thread details only for
 * thread items.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CircleArticle

class FeatureLabelItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_feature_label

    /**
     * Any item that is not a CircleThreadItem yields null.
     */
    override fun getCircleArticle(): CircleArticle? = (getItem() as? CircleThreadItem)?.threadDetails

    companion object {
        /**
         * The constructor is private, so instances come only from this factory.
         */
        fun create(item: BaseDraftItem) = FeatureLabelItem(item)
    }
}
