/*
 * Binds a sort-label row: when the item's data is a ThreadsSortBean it sets it and the handler as
 * the layout's sortBean and viewModel, then defers to the base bind.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.ui.R

class SortLabelViewHolder(
    parent: ViewGroup,
    handler: ThreadsViewModel,
) :
    BaseViewHolder3<ThreadsSortBinding3>(
        parent = parent,
        layoutId = R.layout.layout_circle_sort_label_item,
        handler = handler
    ){

    override fun bind(bean: HomeItemType<*>) {
        // Any other data type leaves the binding variables untouched, but super.bind still runs.
        val sortBean = bean.data as? ThreadsSortBean
        sortBean?.let {
            dataBinding?.sortBean = it
            dataBinding?.viewModel = handler
        }
        super.bind(bean)
    }

}
