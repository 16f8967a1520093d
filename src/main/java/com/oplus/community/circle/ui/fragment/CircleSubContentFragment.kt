/*
 * Shows one category's circles in a list inside a parent fragment, and turns taps on list items
 * into join, leave, navigation and analytics actions. newInstance stores the category index in the
 * arguments. onViewInflated builds the adapter, subscribes to a scroll-to-top bus event, then
 * fills the list from a view model scoped to the parent fragment, or shows the empty state. The
 * adapter gets this fragment as its click handler, so join and leave requests go to
 * actionViewModel, and the resulting UiState goes back through the adapter's callback. Leaving
 * asks for confirmation in a dialog first.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CircleFragmentBase
import com.dalreren.perftest.CircleInfoAdapter as CircleListAdapter
import com.dalreren.perftest.CircleClickHandler as CircleListCallbacks
import com.dalreren.perftest.ListStateBinding
import com.oplus.community.common.utils.checkLoginOrLogout
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.showAlertDialog
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleActionViewModel
import com.oplus.community.circle.ui.viewmodel.CircleDisplayListViewModel
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.resources.R as ResourcesR

class CircleSubContentFragment : CircleFragmentBase<ListStateBinding>(), CircleListCallbacks {

    companion object {
        /**
         * Stores the category index under the key that updateContentVisibility reads back, so the
         * fragment should be created here to show the right category.
         */
        fun newInstance(position: Int): Fragment = CircleSubContentFragment().apply {
            arguments = Bundle().apply { putInt("key_circle_tap_position", position) }
        }
    }

    // ViewModel
    private val actionViewModel by viewModels<CircleActionViewModel>()

    // Shared with the parent fragment
    private val displayListViewModel by viewModels<CircleDisplayListViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    // Adapter
    private lateinit var adapter: CircleListAdapter

    override fun getLayoutId() = R.layout.fragment_circle_sub_content

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ListStateBinding) {
        // Must run before updateContentVisibility, which calls setList on the lateinit adapter and
        // would throw if it were still unset.
        setupAdapter(binding)
        observeScrollToTop(binding)
        updateContentVisibility(binding)
    }

    // --- Circle Join/Leave Handling ---

    override fun handleJoinCircle(
        circleInfoDTO: CircleInfoDTO,
        position: Int,
        uiCallback: (UiState<Boolean>) -> Unit
    ) {
        // Only the circle id reaches the view model, and its resulting state is passed unchanged
        // to uiCallback.
        circleInfoDTO?.let { circle ->
            actionViewModel.handleJoinCircle(circle.id) { notifyJoinResult(uiCallback, it) }
        }
    }

    override fun handleRefreshUI(
        isJoinCircle: Boolean,
        circleInfoDTO: CircleInfoDTO,
        position: Int
    ) {
        // Redraws only the affected row. The bus then posts true on an event name chosen by
        // isJoinCircle, so listeners elsewhere can react to the membership change.
        adapter.notifyItemChanged(position)
        if (isJoinCircle) {
            LiveDataBus.with<Boolean>("event_join_circle").post(true)
        } else {
            LiveDataBus.with<Boolean>("event_leave_circle").post(true)
        }
    }

    override fun showQuiteCircleDialog(
        circleInfoDTO: CircleInfoDTO,
        position: Int,
        uiCallback: (UiState<Boolean>) -> Unit
    ) {
        // No leave request is sent until the positive button is pressed. Cancelling only logs an
        // analytics event.
        requireActivity().showAlertDialog(
            ResourcesR.string.nova_community_main_quite_circle_message,
            positiveTextId = ResourcesR.string.nova_community_yes,
            negativeTextId = android.R.string.cancel,
            positiveCallback = { onQuitCircleConfirmed(circleInfoDTO, uiCallback) },
            cancelCallback = { logQuitCircleCancel(circleInfoDTO) }
        )
    }

    override fun handleCircleCategory(category: CircleCategoryDTO?, position: Int) {
        super.handleCircleCategory(category, position)
    }

    override fun jumpToCirclePlazaPage(circle: CircleInfoDTO, position: Int) {
        ArticleNavigator.openCirclePlaza(requireContext(), circle.id)
        // Logged after navigation starts. Both entry_position and position carry the same fixed
        // class name.
        Analytics.logEvent(
            "logEventCircleDetailEntry",
            "screen_name" to "Homepage_ExploreDetails",
            "circle_id" to circle.id,
            "circle_name" to circle.name,
            "entry_position" to "CircleSubContentFragment",
            "position" to "CircleSubContentFragment"
        )
    }

    override fun gotoLogin() {
        // Login handling is delegated entirely to checkLoginOrLogout.
        checkLoginOrLogout()
    }

    // --- Private helpers ---

    private fun setupAdapter(binding: ListStateBinding) {
        adapter = CircleListAdapter(this@CircleSubContentFragment)
        binding.rvContent.adapter = adapter
    }

    private fun observeScrollToTop(binding: ListStateBinding) {
        LiveDataBus
            .with<Any>("event_all_circle_click_to_top")
            .observe(viewLifecycleOwner) {
                // Each instance with a live view observes this event, so only the one currently
                // visible scrolls to the first item.
                if (isVisible) {
                    binding.rvContent.smoothScrollToPosition(0)
                }
            }
    }

    private fun updateContentVisibility(binding: ListStateBinding) {
        // Missing arguments fall back to category index 0.
        val tapPosition = arguments?.getInt("key_circle_tap_position") ?: 0
        val displayCircles = displayListViewModel.getCategoryCircles(tapPosition)
        // Null and empty lists are handled the same way. The list is filled once per view creation
        // from the view model's current data.
        if (displayCircles.isNullOrEmpty()) {
            binding.rvContent.visibility = View.GONE
            binding.stateLayoutContent.visibility = View.VISIBLE
            binding.stateLayoutContent.setState(1)
        } else {
            binding.rvContent.visibility = View.VISIBLE
            adapter.setList(displayCircles)
            binding.stateLayoutContent.visibility = View.GONE
        }
    }

    // --- Private helpers ---

    private fun onQuitCircleConfirmed(
        circleInfoDTO: CircleInfoDTO?,
        uiCallback: ((UiState<Boolean>) -> Unit)?
    ) {
        circleInfoDTO?.let {
            actionViewModel.handleLeaveCircle(it.id) { result ->
                notifyQuitResult(uiCallback, result)
            }
        }
        // Logged right after the leave request is started, not after its result. If circleInfoDTO
        // is null, the request is skipped, but the event is still logged with null id and name.
        logEventQuitCircleConfirm(circleInfoDTO)
    }

    // --- Analytics helpers ---

    private fun logEventQuitCircleConfirm(circleInfoDTO: CircleInfoDTO?) {
        Analytics.logEvent(
            "logEventQuitCircleConfirm",

            "screen_name" to "Circle_CircleDetails",
            "circle_id" to circleInfoDTO?.id,
            "circle_name" to circleInfoDTO?.name,
            "action" to "confirm"
        )
    }

    private fun logQuitCircleCancel(circleInfoDTO: CircleInfoDTO?) {
        // Uses the same event name as the confirm path, so the two are told apart only by the
        // action value.
        Analytics.logEvent(
            "logEventQuitCircleConfirm",

            "screen_name" to "Circle_CircleDetails",
            "circle_id" to circleInfoDTO?.id,
            "circle_name" to circleInfoDTO?.name,
            "action" to "cancel"
        )
    }

    // --- Callback helpers ---

    private fun notifyJoinResult(
        callback: ((UiState<Boolean>) -> Unit)?,
        state: UiState<Boolean>
    ) {
        // A null callback silently drops the state.
        callback?.invoke(state)
    }

    private fun notifyQuitResult(
        callback: ((UiState<Boolean>) -> Unit)?,
        state: UiState<Boolean>
    ) {
        callback?.invoke(state)
    }
}
