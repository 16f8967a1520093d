/*
 * RecyclerView list adapter for RecentEvent items. onCreateViewHolder inflates the data-bound item
 * layout and attaches the shared view model. onBindViewHolder binds the item and then logs an
 * impression the first time that item is bound. seenItems lives as long as the adapter, so
 * rebinding an item after scrolling logs nothing.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.oplus.community.search.R
import com.oplus.community.search.ui.viewmodels.TrendingViewModel

/**
 * 热门事件适配器
 * @param viewModel 对应的 TrendingViewModel
 */
class TrendingAdapter(private val viewModel: TrendingViewModel) :
    ListAdapter<RecentEvent, TrendingViewHolder>(
        RecentEventDiffCallback.create()
    ) {
    // 跟踪已显示的项目，避免重复日志
    private val seenItems = mutableSetOf<RecentEvent>()

    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        val item = getItem(position)
        // Binding runs on every call, and only the logging below is limited to the first
        // appearance of an item.
        holder.bind(item, position)

        // 跟踪首次显示，避免重复日志
        if (seenItems.add(item)) {
            // 确定事件ID使用banner还是推荐事件
            val isBanner = AppConfigHolder2.isSearchBannerEnabled()
            // The banner flag is read each time an item is first seen, so items seen before and
            // after the flag changes log under different method names.
            val logEventFun = if (isBanner) {
                "logEventSearchBannerImpression"
            } else {
                "logEventRecommendEventImpression"
            }

            // The logged position is one-based, so adapter position 0 is reported as position 1.
            val destination = eventDestination(item)

            // 记录曝光事件
            Analytics.invokeLogMethod(
                logEventFun,
                "destination" to destination,
                "position" to position + 1,
                "title" to item.title

            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
        val itemBinding = DataBindingUtil.inflate<TrendingItemBindingBase>(
            LayoutInflater.from(parent.context),
            R.layout.item_recent_event,
            parent,
            false
        )
        itemBinding.viewModel = viewModel  // 设置ViewModel
        return TrendingViewHolder(itemBinding)
    }
}
