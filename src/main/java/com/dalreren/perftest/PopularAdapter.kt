/*
 * Lists popular explore items in a diffed list adapter. The adapter is itself the
 * ExploreItemHandler handed to every view holder, and it forwards handlePopular to the optional
 * ThreadsViewModel. Binding first sets position, item and handler on the data binding, then lets
 * the item's action binder wire the loading button and action view.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.oplus.community.common.entity.ActionHandler
import com.oplus.community.common.ui.R

class PopularAdapter(handler: ThreadsViewModel?) :
    BaseListAdapter<ExplorePopularDTO, PopularAdapter.PopularViewHolder>(0), ExploreItemHandler {

    private var presenter: ThreadsViewModel? = handler

    init {
        // Item comparison comes from the shared popular diff callback, so list updates are
        // computed from item differences.
        setDiffCallback(ExploreDiffCallbacks.popularCallback())
    }

    override fun handlePopular(explorePopularDTO: ExplorePopularDTO, position: Int) {
        presenter?.handlePopular(explorePopularDTO, position)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): PopularViewHolder {
        // The adapter passes itself as handler, so clicks reach the view model through
        // handlePopular.
        return PopularViewHolder(parent, R.layout.layout_explore_item_popular, this@PopularAdapter)
    }

    override fun onBindViewHolder(holder: PopularViewHolder, item: ExplorePopularDTO) {
        holder.bind(item)
        // The action binder receives the item's own position field, not the holder's adapter
        // position.
        holder.bindPopularInfo(item, item.position, presenter)
    }

    inner class PopularViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutResId: Int,
        exploreBannerItemHandler: ExploreItemHandler
    ) :
        BaseViewHolder5<ExplorePopularDTO, PopularItemBinding>(parent, layoutResId) {
        private var handler: ExploreItemHandler? = null

        init {
            handler = exploreBannerItemHandler
        }

        override fun bind(bean: ExplorePopularDTO) {
            dataBinding?.apply {
                // Uses absoluteAdapterPosition at bind time, which can differ from item.position.
                setVariable(BR5.position, absoluteAdapterPosition)
                setVariable(BR5.item, bean)
                setVariable(BR5.handler, this@PopularViewHolder.handler)
            }
        }

        fun bindPopularInfo(
            explorePopularDTO: ExplorePopularDTO,
            position: Int,
            handler: ActionHandler?
        ) {
            // Without a view model or binding the action views stay unwired.
            if (handler == null || dataBinding == null) return
            explorePopularDTO.actionBinder?.bind(
                explorePopularDTO.id,
                dataBinding?.loadingButton,
                dataBinding?.actionView,
                position,
                handler
            )
        }
    }

}
