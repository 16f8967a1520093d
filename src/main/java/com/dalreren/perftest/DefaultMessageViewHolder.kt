package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.social.adapter.viewholder.MessageBaseViewHolder
import com.oplus.community.social.viewmodel.MessageViewModel

/**
 * Row of every message kind but "followed": the binding gets the message and view model from the
 * base holder, the list's date formats once, and the time of each bind to date the message against.
 */
class DefaultMessageViewHolder(
    parent: ViewGroup,
    viewType: Int,
    dateFormats: DateFormatter,
    viewModel: MessageViewModel,
) : MessageBaseViewHolder<ViewDataBinding>(parent, viewType, viewModel) {

    init {
        dataBinding?.setVariable(BR.user, dateFormats)
    }

    override fun onBindingView(bean: ContentItem<*>) {
        super.onBindingView(bean)
        dataBinding?.setVariable(BR.currentTime, System.currentTimeMillis())
    }
}
