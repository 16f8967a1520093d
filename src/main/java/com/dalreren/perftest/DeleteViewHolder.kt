package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

/**
 * The row that stands where a deleted article was in the feed lists (layout_delete_article_item):
 * it shows the deleted item and hands it the screen's [ThreadsViewModel].
 */
class DeleteViewHolder(parent: ViewGroup, handler: ThreadsViewModel) :
    BaseViewHolder3<LayoutDeleteArticleItemBinding>(parent, R.layout.layout_delete_article_item, handler)
