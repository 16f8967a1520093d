/*
 * Adapts the view model's removal handler to a plain function type, so it can be passed where a
 * list callback is expected; invoking forwards the removed items unchanged.
 */
package com.oplus.community.publisher.viewmodel

import com.dalreren.perftest.BaseArticleItem

class PublisherDeleteHelperCallback(private val viewModel: PublishArticleViewModel) :
    Function1<List<BaseArticleItem>, Unit> {

    /**
     * callback for delete item from adapter
     */
    fun onAdapterItemsRemoved2(items: List<BaseArticleItem>) {
        viewModel.onAdapterItemsRemoved(items)
    }

    override fun invoke(p1: List<BaseArticleItem>) {
        onAdapterItemsRemoved2(p1)
    }
}
