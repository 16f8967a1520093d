/*
 * View holder that binds a circle item with its list position, plus a shared navigator, into the
 * layout's data-binding variables.
 */
package com.dalreren.perftest

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class BindingViewHolder7<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    private val handler: CirclePlazaNavigator
) : BaseViewHolder5<Pair<CircleItemUiModel, Int>, DB>(parent, layoutResId) {

    /**
     * With a null dataBinding every set is skipped and the row stays unbound.
     */
    override fun bind(bean: Pair<CircleItemUiModel, Int>) {
        dataBinding?.setVariable(BR5.item, bean.first)
        dataBinding?.setVariable(BR5.position, bean.second)
        dataBinding?.setVariable(BR5.handler,handler)
    }
}
