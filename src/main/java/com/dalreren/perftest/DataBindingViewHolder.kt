/*
 * Binds an ItemBean row by pushing the bean, the shared handler and the date formats into the
 * layout's binding variables. Nothing is set when dataBinding is null.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class DataBindingViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    private val dateFormats: DateFormatter,
    private val handler: ItemHandler) : BaseViewHolder5<ItemBean, DB>(parent, layoutResId) {

    override fun bind(bean: ItemBean) {
        dataBinding?.setVariable(BR5.bean, bean)
        dataBinding?.setVariable(BR5.handler, handler)
        dataBinding?.setVariable(BR5.dateFormats, dateFormats)
        // The position is read at bind time and goes stale if the row moves without a rebind.
        dataBinding?.setVariable(BR5.position, absoluteAdapterPosition)
    }

}
