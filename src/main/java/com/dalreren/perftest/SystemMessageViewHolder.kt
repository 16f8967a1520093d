/*
 * Binds a SystemMessage row to its data-binding layout, passing the message and the shared view
 * model as layout variables on every bind.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.social.R
import com.oplus.community.social.viewmodel.SystemMessageViewModel

class SystemMessageViewHolder(parent: ViewGroup, private val viewModel: SystemMessageViewModel) :
    BaseViewHolder<SystemMessage, LayoutItemSystemMessageBinding>(parent, R.layout.layout_item_system_message) {

    override fun onBindingView(bean: SystemMessage) {
        dataBinding?.setVariable(BR.systemMessage, bean)
        dataBinding?.setVariable(BR.viewModel, viewModel)
    }
}
