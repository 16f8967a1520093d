/*
 * Binds a placeholder row: after the base binding runs, it points both the empty-state and
 * error-state retry actions at a UI refresh and shows the view model's current load state.
 */
package com.oplus.community.common.ui.umviewholder

import android.view.ViewGroup
import com.oplus.community.common.ui.R
import com.dalreren.perftest.LayoutEmptyViewBinding
import handler.ViewHolderHandler
import holder.BaseDataBindingViewHolder

/**
 * 数据视图占位 Holder
 */
class EmptyDataViewHolder(parent: ViewGroup, handlerI: ViewHolderHandler) :
    BaseDataBindingViewHolder<LayoutEmptyViewBinding>(parent, R.layout.layout_empty_view, handlerI){

    override fun onBindingView(bean: HolderBean<*>) {
        super.onBindingView(bean)

        // Nothing is wired when the binding is null.
        dataBinding?.run {
            emptyView.setEmptyRetry { mViewModel.refreshUi() }
            emptyView.setErrorRetry { mViewModel.refreshUi() }
            emptyView.setState(mViewModel.loadState)
        }
    }
}
