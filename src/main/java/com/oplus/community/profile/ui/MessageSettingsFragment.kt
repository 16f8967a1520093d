/*
 * Shows and edits who may send the user messages: three option buttons and a paged list of blocked
 * users. onViewInflated builds the list, wires the clicks, observes the view model and then asks
 * it for the settings. Loaded settings are passed back to the view model as an offline option
 * change, so the buttons are only checked from blockOptionLiveData results. The block list's
 * visibility depends on both the chosen option and the paging load state recorded on
 * subStateLayout.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.BlockUsersAdapter
import com.dalreren.perftest.LoadStateFooter
import com.dalreren.perftest.MessageSettings
import com.dalreren.perftest.MessageSettingsBinding
import androidx.paging.CombinedLoadStates
import com.dalreren.perftest.VerticalSpacingDecoration as SpacingItemDecoration
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.profile.entity.BlockOption
import com.oplus.community.profile.ui.viewmodels.MessageSettingsViewModel
import com.oplus.community.resources.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageSettingsFragment : Hilt_MessageSettingsFragment<MessageSettingsBinding>() {
    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation.
     */
    private val viewModel by viewModels<MessageSettingsViewModel>()

    private fun setupRecyclerView(binding: MessageSettingsBinding) {
        val adapter = BlockUsersAdapter(viewModel)
        // The error retry of the block list only refreshes the paging adapter; the settings
        // themselves are retried through stateLayout.
        binding.subStateLayout.setErrorRetry { retrySettingsLoad(adapter) }
        // The decoration takes two spacing sizes read from the shared resources module, 8dp and
        // 12dp.
        binding.blockList.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_8),
                resources.getDimensionPixelSize(R.dimen.dp_12)
            )
        )
        // Runs on every combined load-state change of the list, including changes that only come
        // from append or prepend.
        adapter.addLoadStateListener {
            onLoadStateChanged(binding, adapter, it)
        }
        // withLoadStateFooter wraps the adapter in a ConcatAdapter with BlockUsersAdapter first.
        // handleBlockUsersResult depends on that order when it looks the adapter up again.
        binding.blockList.adapter = adapter.withLoadStateFooter(
            footer = LoadStateFooter {
                // The footer's retry goes to the same adapter, so a failed page can be fetched
                // again without reloading the whole list.
                adapter.retry()
            }
        )
        // Uses the view's lifecycle so collection stops with the view. collectLatest cancels a
        // pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.blacklistPagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun retrySettingsLoad(adapter: BlockUsersAdapter) {
        adapter.refresh()
    }

    private fun onLoadStateChanged(
        binding: MessageSettingsBinding,
        adapter: BlockUsersAdapter,
        loadState: CombinedLoadStates
    ) {
        updateLoadState(binding, adapter, loadState)
    }

    override fun getLayoutId(): Int {
        // The layout comes from the profile module's R, not the imported resources R.
        return com.oplus.community.profile.R.layout.message_settings_fragment
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: MessageSettingsBinding) {
        // The recycler is set up before the observers so a block-users success can find its
        // adapter. The settings request comes last so its first state reaches an attached
        // observer.
        setupRecyclerView(binding)
        bindClickListeners(binding)
        observeViewModel(binding)
        viewModel.getMessageSettings()
    }

    private fun bindClickListeners(binding: MessageSettingsBinding) {
        binding.stateLayout.setErrorRetry {
            viewModel.getMessageSettings()
        }
        // The clicked view is passed on but none of the handlers use it.
        binding.optionNobody.setOnClickListener { onNoMessagesClick(it) }
        binding.optionEveryone.setOnClickListener { onEveryoneClick(it) }
        binding.optionPartial.setOnClickListener {
            onPartialClick(it)
        }
    }

    private fun onNoMessagesClick(view: View) {
        logEvent("No Messages")
        viewModel.modifyBlockOption(BlockOption.Nobody)
    }

    private fun onEveryoneClick(view: View) {
        logEvent("Messages from Everyone")
        viewModel.modifyBlockOption(BlockOption.Everyone)
    }

    private fun onPartialClick(view: View) {
        logEvent("Messages Except Blocked | Manage List")
        viewModel.modifyBlockOption(BlockOption.Partial)
    }

    private fun observeViewModel(binding: MessageSettingsBinding) {
        viewModel.messageSettingsLiveData.observe(viewLifecycleOwner) {
            handleSettingsResult(binding, it)
        }
        viewModel.blockOptionLiveData.observe(viewLifecycleOwner) {
            handleBlockOptionResult(binding, it)
        }
        viewModel.messageBlacklistLiveData.observe(viewLifecycleOwner) {
            handleBlockUsersResult(binding, it)
        }
    }

    private fun handleSettingsResult(binding: MessageSettingsBinding, result: UiState<MessageSettings>) {
        when (result) {
            is UiState.Loading -> {
                binding.stateLayout.setState(2)
            }

            is UiState.Error -> {
                binding.stateLayout.setState(0)
                // stateLayout shows the error state, and the request error is also reported with a
                // fallback server-error string.
                result.showRequestError(R.string.nova_community_server_error)
            }

            is UiState.NoNetwork -> {
                binding.stateLayout.setState(5)
            }

            is UiState.Success -> {
                // The option is forwarded before stateLayout leaves its loading state. The buttons
                // change only once the view model reports the option back.
                applyMessageSettings(result.data)
                binding.stateLayout.setState(4)
            }
        }
    }

    private fun handleBlockOptionResult(
        binding: MessageSettingsBinding,
        result: Pair<UiState<BlockOption>, String?>
    ) {
        // Pair.first comes from another module, so Kotlin cannot smart-cast it; the Success branch
        // casts explicitly instead.
        when (result.first) {
            is UiState.Error, is UiState.NoNetwork -> {
                hideLoading()
                requireContext().showToast(R.string.nova_community_server_error)
            }

            is UiState.Success -> {
                hideLoading()
                applyBlockOption(binding, (result.first as UiState.Success<BlockOption>).data)
                // The second value is an optional message from the view model. It is shown only
                // when it is neither null nor empty.
                if (!result.second.isNullOrEmpty()) {
                    requireContext().showToast(result.second.toString())
                }
            }

            is UiState.Loading -> {
                showLoading()
            }
        }
    }

    private fun handleBlockUsersResult(binding: MessageSettingsBinding, result: UiState<Any>) {
        when (result) {
            is UiState.Error, is UiState.NoNetwork -> {
                hideLoading()
                requireContext().showToast(R.string.nova_community_server_error)
            }

            is UiState.Success -> {
                hideLoading()
                (binding.blockList.adapter as? ConcatAdapter)?.adapters?.firstOrNull()
                    ?.let { adapter ->
                        if (adapter is BlockUsersAdapter) {
                            adapter.refresh()
                        }
                    }
            }

            is UiState.Loading -> {
                showLoading()
            }
        }
    }

    private fun updateLoadState(
        binding: MessageSettingsBinding,
        adapter: BlockUsersAdapter,
        loadState: CombinedLoadStates
    ) {
        // The empty check uses the combined refresh state, while the else branch uses the source
        // refresh state. For example, a finished load with 0 items hides the list; with 5 items it
        // falls to the else branch and shows state 4.
        if (loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0) {
            binding.subStateLayout.setState(1)
            // applyBlockOption reads state 1 back, so the list stays hidden even after Partial is
            // chosen again.
            binding.subStateLayout.isVisible = false
        } else {
            when (loadState.source.refresh) {
                is LoadState.Loading -> {
                    binding.subStateLayout.setState(2)
                }

                is LoadState.Error -> {
                    binding.subStateLayout.setState(0)
                }

                else -> {
                    binding.subStateLayout.setState(4)
                }
            }
        }
        // Only one error is reported per change. Source append errors take precedence, then source
        // prepend, then the combined append and prepend.
        val error = when {
            loadState.source.append is LoadState.Error -> loadState.source.append as LoadState.Error
            loadState.source.prepend is LoadState.Error -> loadState.source.prepend as LoadState.Error
            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
            else -> null
        }
        if (error != null) {
            // The toast shows the throwable's toString, not a localized message.
            requireActivity().showToast(error.error.toString())
        }
    }

    private fun applyBlockOption(binding: MessageSettingsBinding, newOption: BlockOption) {
        // Exactly one option button ends up checked, because the three comparisons are exclusive.
        binding.optionNobody.isChecked = newOption == BlockOption.Nobody
        binding.optionEveryone.isChecked = newOption == BlockOption.Everyone
        binding.optionPartial.isChecked = newOption == BlockOption.Partial
        // The list is shown only for Partial and only when the last load state was not 1. For
        // example, Partial with an empty block list stays GONE.
        binding.subStateLayout.visibility =
            if (newOption != BlockOption.Partial) View.GONE else
                if (binding.subStateLayout.getState() != 1) View.VISIBLE else View.GONE
    }

    private fun applyMessageSettings(data: MessageSettings) {
        // A null option leaves the buttons untouched.
        data.getOption()?.let {
            viewModel.modifyBlockOption(it, offline = true)
        }
    }

    private fun logEvent(value: String) {
        val prefix = "MessageManagement_"
        // userId is null when no user is logged in. For "No Messages", entry_position becomes
        // "MessageManagement_No Messages".
        Analytics.logEvent(
            "logEventUserSettingsChooseClick",
            "userId" to AccountManager.getInstance().getLoginUser()?.id,
            "button_name" to value,
            "entry_position" to ("${prefix}$value")
        )
    }
}
