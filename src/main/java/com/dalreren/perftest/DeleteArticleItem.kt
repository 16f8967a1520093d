/*
 * Wraps a deleted CircleArticle as a home list item of type DELETE, with identity and equality
 * rules for list diffing.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle

class DeleteArticleItem(data: CircleArticle) : HomeItemType<CircleArticle>(HomeItemUiType.DELETE, data){
    override fun areItemsTheSame(otherItem: HomeItemType<*>): Boolean {
        // Two items are the same item when their article ids match, even if other article fields
        // differ.
        return (otherItem as? DeleteArticleItem)?.data?.id == data.id
    }

    override fun equals(other: Any?): Boolean {
        return other is DeleteArticleItem && other.data == data
    }

    override fun hashCode(): Int {
        // Every instance returns the same layout id, which stays consistent with equals, because
        // equal items always share a hash.
        return R.layout.layout_delete_article_item
    }
}
