package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.oplus.community.profile.ui.viewmodels.MessageSettingsViewModel

/**
 * The paged list of users blocked from sending messages; each row's button asks the view model to
 * unblock that user, and the list refreshes once the server confirms.
 */
class BlockUsersAdapter(
    private val viewModel: MessageSettingsViewModel
) : PagingDataAdapter<MessageBlockedUser, BindingViewHolder2>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2 {
        return BindingViewHolder2(ItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder2, position: Int) {
        // A placeholder row (not loaded yet) binds nothing.
        val item = getItem(position) ?: return
        holder.binding.setUserInfo(item.userInfo)
        holder.binding.executePendingBindings()
        holder.binding.buttonUnblock.setOnClickListener {
            viewModel.removeMessageBlacklist(item.userInfo)
        }
    }
}
