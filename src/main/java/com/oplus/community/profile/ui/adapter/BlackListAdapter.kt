/*
 * Lists blocked users, and each row has a button that unblocks that user. A tap puts the button
 * into its loading state and calls removeFromBlackList on the IO dispatcher in the given lifecycle
 * scope. It then switches to Main to stop loading, and either drops the item through
 * viewModel.removeFromData on success or shows the request error. Any other state leaves the row
 * as it was.
 */
package com.oplus.community.profile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.dalreren.perftest.BaseListAdapter
import com.dalreren.perftest.BindingViewHolder
import com.dalreren.perftest.BlackListItemBinding
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.profile.ui.viewmodels.BlackListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlackListAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: BlackListViewModel
) : BaseListAdapter<SlimUserInfo, BindingViewHolder>(0) {

    init {
        setDiffCallback(SlimUserInfoBindingAdapter.diffCallback)
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(
            BlackListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        item: SlimUserInfo
    ) {
        holder.binding.setUserInfo(item)
        // Applies the binding now so that a recycled row shows the new user before it is drawn.
        holder.binding.executePendingBindings()
        // A recycled holder may still show the spinner from an earlier row, so loading is reset on
        // every bind.
        holder.binding.loadingButton.stopLoading()
        holder.binding.loadingButton.setOnClickListener {
            holder.binding.loadingButton.startLoading()
            // The listener captures item rather than a position, so the request targets the user
            // who was bound when the tap happened.
            lifecycleScope.launch(Dispatchers.IO) {
                val state = viewModel.removeFromBlackList(item.id)
                // View calls and list changes must run on the main thread.
                withContext(Dispatchers.Main) {
                    holder.binding.loadingButton.stopLoading()
                    when (state) {
                        is UiState.Success -> {
                            viewModel.removeFromData(item)
                        }
                        is UiState.Error -> {
                            state.showRequestError()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
