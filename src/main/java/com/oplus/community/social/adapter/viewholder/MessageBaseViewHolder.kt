/*
 * Base holder for message rows. It inflates the given layout through BaseViewHolder and, on every
 * bind, passes the item's data and the shared MessageViewModel to the binding.
 */
package com.oplus.community.social.adapter.viewholder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.dalreren.perftest.BR
import com.dalreren.perftest.BaseViewHolder
import com.dalreren.perftest.ContentItem
import com.oplus.community.social.viewmodel.MessageViewModel

open class MessageBaseViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes
    layoutResId: Int,
    protected val viewModel: MessageViewModel
) : BaseViewHolder<ContentItem<*>, DB>(parent, layoutResId) {

    override fun onBindingView(bean: ContentItem<*>) {
        // If dataBinding is null, both assignments are skipped without error.
        with(dataBinding) {
            this?.setVariable(BR.entity, bean.data)
            this?.setVariable(BR.viewModel, viewModel)
        }
    }
}
