/*
 * Wraps a circle article as a home-list item: list identity is the article id, while content
 * equality compares the whole article data.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle

open class ArticleListItem(
    type: HomeItemUiType = HomeItemUiType.Moment,
    data: CircleArticle
) :
    HomeItemType<CircleArticle>(type, data) {

    override fun areItemsTheSame(otherItem: HomeItemType<*>): Boolean {
        // Any item that is not an ArticleListItem never counts as the same item, even when the ids
        // would match.
        return (otherItem as? ArticleListItem)?.data?.id == data.id
    }

    override fun equals(other: Any?): Boolean {
        if (other is ArticleListItem) {
            return other.data == data
        }
        return false
    }

    override fun hashCode(): Int {
        return type.hashCode() + data.hashCode()
    }
}
