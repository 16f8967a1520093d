/*
 * Binds a list row that shows an empty or error state, and both of its retry actions call the
 * handler's refreshUi(). Each bind installs the two retry callbacks again and then applies the
 * handler's current load state.
 */
package com.dalreren.perftest

import android.view.ViewGroup

import com.oplus.community.common.ui.R

/**
 * Empty state view holder with retry actions.
 */
class EmptyStateViewHolder(parent: ViewGroup, handler: ThreadsViewModel) :
    BaseViewHolder3<LayoutEmptyViewBinding>(
        parent,
        R.layout.layout_empty_view,
        handler
    ) {
    private fun refreshOnEmptyRetry(holder: EmptyStateViewHolder) {
        holder.handler.refreshUi()
    }

    private fun refreshOnErrorRetry(holder: EmptyStateViewHolder) {
        holder.handler.refreshUi()
    }

    override fun bind(bean: HomeItemType<*>) {
        super.bind(bean)
        // Nothing is set when dataBinding is null.
        dataBinding?.let {
            it.stateLayout.setEmptyRetry { refreshOnEmptyRetry(this) }
            it.stateLayout.setErrorRetry { refreshOnErrorRetry(this) }
            it.stateLayout.setState(handler.getLoadState())
        }
    }
}
