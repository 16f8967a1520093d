package com.dalreren.perftest

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class BindingViewHolder7<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    private val handler: CirclePlazaNavigator
) : BaseViewHolder5<Pair<CircleItemUiModel, Int>>(parent, layoutResId) {

    protected override fun bindBean(bean: Pair<CircleItemUiModel, Int>) {
        getDataBinding<DB>()?.setVariable(BR5.item, bean.first)
        getDataBinding<DB>()?.setVariable(BR5.position, bean.second)
        getDataBinding<DB>()?.setVariable(BR5.handler,handler)
    }
}
