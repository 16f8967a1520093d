package com.dalreren.perftest

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.umviewholder.HomeItemUiType

/**
 * The explore page's thread feed: the articles and moments of [CircleArticleListAdapter], and the
 * ranking block of popular and active users set among them.
 */
class ExploreThreadAdapter(owner: LifecycleOwner, handler: ThreadsViewModel) :
    CircleArticleListAdapter(handler, owner) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> =
        when (viewType) {
            HomeItemUiType.Koc.layoutId,
            HomeItemUiType.SmallBanner.layoutId -> ExploreSectionViewHolder(parent, viewType, getHandler())
            else -> super.onCreateItemViewHolder(parent, viewType)
        }
}
