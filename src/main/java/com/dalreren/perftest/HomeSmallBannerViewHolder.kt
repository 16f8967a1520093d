/*
 * View holder that shows a SmallBannerItem with the home small banner layout and a
 * ThreadsViewModel handler.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

class HomeSmallBannerViewHolder(parent: ViewGroup, handler: ThreadsViewModel) : BaseViewHolder3<SmallBannerItem>(
    parent,
    R.layout.layout_home_small_banner_item,
    handler
)
