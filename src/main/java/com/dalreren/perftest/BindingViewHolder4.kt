package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.oplus.community.social.viewmodel.SocialViewModel

/**
 * A row of the messages tab (SocialAdapter): inflated from the row's layout ([layoutResId], the
 * view type), it hands its binding the row's data (`data`) and the tab's view model (`viewModel`).
 */
open class BindingViewHolder4<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    protected val viewModel: SocialViewModel,
) : BaseViewHolder5<ItemBean<*>, DB>(parent, layoutResId) {

    override fun bind(data: ItemBean<*>) {
        dataBinding?.setVariable(BR.data, data.payload())
        dataBinding?.setVariable(BR.viewModel, viewModel)
        dataBinding?.executePendingBindings()
    }

    /** The view model the row's actions go to. */
    fun bindingContext(): SocialViewModel = viewModel
}

/** The row shown when there are no conversations: its layout binds nothing of the item. */
class EmptyViewHolder(parent: ViewGroup, viewType: Int, viewModel: SocialViewModel) :
    BindingViewHolder4<ViewDataBinding>(parent, viewType, viewModel)
