/*
 * Shows a threads list topped by a joined-circles row and a sort row, both registered with
 * commonAdapterHelper in onViewBound. loadData stops at state 6 when no account is logged in;
 * otherwise it runs the base load and then refreshes the view model's threads and joined circles.
 * The circles LiveData feeds circleJoinedAdapter, and LiveDataBus events for login, logout,
 * joining, leaving, sorting and refreshing reload or reorder that data. The empty layout comes
 * from showEmptyState, reached either when the circle observer sees an empty last page or when
 * showThreadsResult runs during preLoad with no circles; onResume reloads threads after an update
 * event has set dataLoaded.
 */
package com.oplus.community.circle.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import com.dalreren.perftest.AccountProxy
import com.dalreren.perftest.HiltCirclesMineFragment
import com.dalreren.perftest.JoinedCirclesAdapter as CircleJoinedAdapter
import com.dalreren.perftest.CircleArticleListAdapter as ImpressionHelper
import com.dalreren.perftest.CircleSortItem
import com.dalreren.perftest.ThreadsListBinding
import com.dalreren.perftest.ItemListAdapter2 as ThreadsSortAdapter
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.viewmodel.CirclesMineViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.ThreadsSortBean

/**
 * CirclesMineFragment
 *
 * This fragment is used to display the circles that the user has joined.
 * It extends the BaseCirclesFragment and uses the CirclesMineViewModel to manage the UI state and data.
 */
class CirclesMineFragment : HiltCirclesMineFragment<CirclesMineViewModel>() {
    override val viewModel: CirclesMineViewModel by viewModels()
    /**
     * Both adapters are lateinit and only assigned in onViewBound, so any observer or callback
     * that touches them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var circleJoinedAdapter: CircleJoinedAdapter
    private lateinit var threadsSortAdapter: ThreadsSortAdapter

    override fun createImpressionHelper(): ImpressionHelper {
        return ImpressionHelper(
            this, viewLifecycleOwner
        )
    }

    override fun onViewBound(binding: ThreadsListBinding) {
        binding.footerView.rootLayout.visibility = View.GONE
        circleJoinedAdapter = CircleJoinedAdapter(this)
        threadsSortAdapter = ThreadsSortAdapter(this)
        // The joined-circles adapter is registered before the sort adapter.
        commonAdapterHelper.addAdapter(circleJoinedAdapter)
        commonAdapterHelper.addAdapter(threadsSortAdapter)
    }

    override fun showThreadsResult(binding: ThreadsListBinding, refresh: Boolean, isLastPage: Boolean) {
        // In preload state with empty circle items, the empty state may be shown instead
        val isAbnormalState = viewModel.preLoad && viewModel.circleItems.isEmpty()
        // preLoad is cleared before the empty check, so this shortcut runs at most once per
        // preload. If showEmptyState returns false, control falls through to the base rendering.
        if (isAbnormalState) {
            viewModel.preLoad = false
            if (showEmptyState(binding, refresh)) return
        }
        super.showThreadsResult(binding, refresh, isLastPage)
    }

    /**
     * Shows the empty state view if necessary.
     * @return true if empty state is shown, false otherwise
     */
    private fun showEmptyState(binding: ThreadsListBinding, refresh: Boolean): Boolean {
        val isEmptyState = viewModel.isEmptyState
        // Empty path: passing isEmpty true clears the sort row, threads data is still set, the
        // layout switches to state 4, and finishRefresh ends any refresh in progress on
        // commonAdapterHelper.
        if (isEmptyState) {
            setThreadsSortData(binding, null, true)
            setThreadsData(binding, refresh)
            binding.stateLayout.setState(4)
            commonAdapterHelper.finishRefresh()
        }
        return isEmptyState
    }

    override fun observeUiState(binding: ThreadsListBinding) {
        super.observeUiState(binding)
        viewModel.getMyCirclesLiveData().observe(viewLifecycleOwner) {
            circlesLiveDataObserver(binding, it)
        }
    }

    /**
     * Observes the circles live data and updates the UI accordingly.
     */
    private fun circlesLiveDataObserver(binding: ThreadsListBinding, uiState: UiState<List<CircleInfoDTO>>) {
        // Only Success states are handled. The list comes from viewModel.circleItems rather than
        // from uiState itself.
        if (uiState is UiState.Success) {
            val circleItems = viewModel.circleItems
            circleJoinedAdapter.submitList(circleItems)

            // For example, if the last page has loaded and there are zero circles, the empty state
            // is shown with refresh set to true.
            if (viewModel.isLastPage() && circleItems.isEmpty()) {
                showEmptyState(binding, true)
            }
        }
    }

    override fun observeEvents(binding: ThreadsListBinding) {
        super.observeEvents(binding)
        LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
            onUserLoginSuccess(binding, it)
        }
        LiveDataBus.getLiveEvent("event_user_login_out").observe(viewLifecycleOwner) {
            onUserLoginOut(binding, it)
        }
        LiveDataBus.getLiveEvent("event_join_circle").observe(viewLifecycleOwner) {
            onJoinCircle(binding, it)
        }
        LiveDataBus.getLiveEvent("event_leave_circle").observe(viewLifecycleOwner) {
            onLeaveCircle(binding, it)
        }
        LiveDataBus.getLiveEvent("event_refresh_circle_updates").observe(viewLifecycleOwner) {
            onRefreshCircleUpdates(it)
        }
        LiveDataBus.getLiveEvent("event_circle_sort_success").observe(viewLifecycleOwner) {
            onCircleSortSuccess(it)
        }
        LiveDataBus.getLiveEvent("event_home_explore_refresh_my_circles").observe(viewLifecycleOwner) {
            onRefreshMyCircles(binding, it)
        }
    }

    /**
     * None of these handlers reads its payload. Login success asks for a loading indicator; join,
     * leave and my-circles refresh call the one-argument loadData.
     */
    private fun onUserLoginSuccess(binding: ThreadsListBinding, payload: Any) {
        loadData(binding, true)
    }

    private fun onUserLoginOut(binding: ThreadsListBinding, payload: Any) {
        binding.stateLayout.setState(6)
    }

    private fun onJoinCircle(binding: ThreadsListBinding, payload: Any) {
        loadData(binding)
    }

    private fun onLeaveCircle(binding: ThreadsListBinding, payload: Any) {
        loadData(binding)
    }

    private fun onRefreshCircleUpdates(payload: Any) {
        // Only sets the flag. The actual reload waits for the next onResume.
        viewModel.dataLoaded = true
    }

    private fun onCircleSortSuccess(payload: Any) {
        // Payloads that are not Lists are ignored, and non-Long entries are dropped. For example,
        // [3L, "x", 7L] becomes [3, 7]. The callback then resubmits the reordered circleItems.
        if (payload is List<*>) {
            viewModel.updateMyCirclesSort(payload.filterIsInstance<Long>()) {
                refreshJoinedAdapter()
            }
        }
    }

    private fun refreshJoinedAdapter() {
        circleJoinedAdapter.submitList(viewModel.circleItems)
    }

    private fun onRefreshMyCircles(binding: ThreadsListBinding, payload: Any) {
        loadData(binding)
    }

    override fun loadData(binding: ThreadsListBinding, isShowLoading: Boolean) {
        val accountManager = AccountProxy.getProxy()
        // A logged-out user gets state 6, the same state the logout event sets, and neither the
        // base load nor the view model refreshes run.
        if (!accountManager.isLoggedIn()) {
            binding.stateLayout.setState(6)
            return
        }
        // The base load runs first, then the threads refresh, then the joined-circles refresh.
        super.loadData(binding, isShowLoading)
        viewModel.refresh()
        viewModel.refreshMyCircles()
    }

    override fun onResume() {
        super.onResume()
        // Reload the circle list if a circle update was signalled in the meantime
        if (viewModel.dataLoaded) {
            // The flag is cleared before refreshing, so one update event causes only one reload.
            viewModel.dataLoaded = false
            viewModel.refresh()
        }
    }

    override fun setThreadsSortData(binding: ThreadsListBinding, sortType: ThreadsSortBean?, isEmpty: Boolean) {
        var threadsTypeItems: List<CircleSortItem> = emptyList()
        // sortType is ignored. Items come from viewModel.sortList unless isEmpty is true, in which
        // case an empty list clears the row.
        if (!isEmpty) {
            threadsTypeItems = viewModel.sortList
        }
        threadsSortAdapter.submitList(threadsTypeItems)
    }

    override fun updateSortData(binding: ThreadsListBinding, sortType: ThreadsSortBean?) {
        // A null sortType counts as not expanded. Once the view model applies the flag, its
        // callback resubmits the sort row through reloadThreads.
        viewModel.setSortExpanded(sortType?.isExpandUp ?: false) {
            reloadThreads(binding)
        }
    }

    private fun reloadThreads(binding: ThreadsListBinding) {
        // Runs as the setSortExpanded callback.
        setThreadsSortData(binding)
    }
}
