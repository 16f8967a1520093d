package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * A row of the home and circle feeds: its layout's `bean` is the feed item and its `handler` the
 * screen's [ThreadsViewModel]; subclasses set what else the row shows and call super.
 */
abstract class BaseViewHolder3<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    val handler: ThreadsViewModel,
) : BaseViewHolder5<HomeItemType<*>, DB>(parent, layoutId) {

    override fun bind(bean: HomeItemType<*>) {
        dataBinding?.setVariable(BR5.bean, bean)
        dataBinding?.setVariable(BR5.handler, handler)
        dataBinding?.executePendingBindings()
    }
}
