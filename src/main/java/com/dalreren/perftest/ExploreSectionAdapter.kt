package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

/**
 * A row of the explore page's sections (banners, tabs, small banners, trending topics, the ranking
 * block): its layout is the item's [HomeItemType.uiType] layout, and the layout's binding gets the
 * item as `bean` and the screen as `handler`.
 */
class ExploreSectionViewHolder(parent: ViewGroup, layoutId: Int, handler: ThreadsViewModel) :
    BaseViewHolder3<ViewDataBinding>(parent, layoutId, handler) {

    init {
        // the trending topics' flipper shows its topics through the adapter that bindTrendingTopic fills
        (dataBinding as? LayoutExploreTrendingTopicBinding)?.topicFlipper?.adapter = TrendingTopicAdapter(handler)
    }

    override fun bind(bean: HomeItemType<*>) {
        // the banner row's binding takes its banners as indicatorModel
        (bean as? BannerItem)?.let { dataBinding?.setVariable(BR5.indicatorModel, it.data) }
        super.bind(bean)
    }
}

/**
 * One section of the explore page (the banners, the tabs, the small banners or the trending
 * topics): the section's rows, each shown in its own layout through [ExploreSectionViewHolder].
 */
class ExploreSectionAdapter(
    private val handler: ThreadsViewModel,
) : BaseAdapter2<HomeItemType<*>, BaseViewHolder3<*>>(0) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<HomeItemType<*>>() {
            override fun areItemsTheSame(oldItem: HomeItemType<*>, newItem: HomeItemType<*>): Boolean =
                oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(oldItem: HomeItemType<*>, newItem: HomeItemType<*>): Boolean =
                oldItem.areContentsTheSame(newItem)
        })
    }

    override fun getItemViewType(position: Int): Int = getItem(position).uiType.layoutId

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> =
        ExploreSectionViewHolder(parent, viewType, handler)

    override fun bindItem(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        holder.bind(item)
    }
}
