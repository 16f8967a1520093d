package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.HomeItemListAdapter as AppInfoListAdapter
import com.dalreren.perftest.BaseListAdapter
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.FragmentCircleRequestListBinding
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResolvedItem
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.entity.CircleRequest
import com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel
import com.oplus.community.common.utils.handleError
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment displaying a list of circle requests with functionalities to refresh,
 * load more, and open the details of each request.
 *
 * This fragment uses [CircleRequestViewModel] to fetch data and [AppInfoListAdapter]
 * for RecyclerView data display.
 */
@AndroidEntryPoint
class CircleRequestListFragment : Hilt_CircleRequestListFragment<FragmentCircleRequestListBinding>()  {

    // ViewModel for this fragment.
    private val viewModel: CircleRequestViewModel by viewModels()
    private var circleId: Long = -1L  // Invalid default value (-1L)
    private var circleApplyId: Long = -1L  // Invalid default value (-1L)
    private var circleRequestName: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_circle_request_list

    // RecyclerView Adapter for displaying the list of circle requests.
    private lateinit var mRequestListAdapter: AppInfoListAdapter

    // Helper for handling RecyclerView loading and load more behavior.
    private lateinit var commonAdapterHelper: CommonAdapterHelper


    /**
     * Opens the detailed view for a specific circle request.
     */
    private fun openRequestDetail(
        circleRequest: CircleRequest?,
        circleId: Long?,
        position: Int?,
        isOpenFromMessage: Boolean = false
    ) {
        // State loss is allowed because the result may arrive from LiveData after the activity has
        // saved its state; without it the commit would throw.
        requireActivity().supportFragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            Analytics.logEvent(
                "logEventCheckJoinRequest",
                "circle_id" to circleId, "circle_name" to circleRequestName)
            add<CircleRequestDetailFragment>(R.id.container, args = Bundle().apply {
                putParcelable("key_circle_request", circleRequest)
                circleId?.let { putLong("key_circle_id", it) }
                putString("key_circle_name", circleRequestName)
                position?.let { putInt("key_circle_request_position", it) }
                putBoolean("key_open_from_message", isOpenFromMessage)
            })
        }
    }

    /**
     * Retrieves data passed to the fragment via arguments.
     */
    private fun getDataForArguments() {
        arguments?.apply {
            circleId = getLong("key_circle_id", 0L)
            circleApplyId = getLong("key_circle_apply_id", 0L)
            circleRequestName = getString("key_circle_name")
        }
    }

    /**
     * Observes live data from [viewModel] to update UI or show errors.
     */
    private fun observeViewModel(binding: FragmentCircleRequestListBinding) {
        viewModel.getRequestDetailLive().observe(viewLifecycleOwner) { state ->
            handleListResult(binding, state)
        }

        // Only the state half of the pair is used; the list itself is read from viewModel.getRequests()
        // so the adapter always shows the view model's full accumulated list.
        viewModel.getRequestListLive().observe(viewLifecycleOwner) { (_, state) ->
            handleListResultWithStatus(binding, state)
        }

        // The bus carries an Int when a request was handled elsewhere; any other payload is
        // ignored. The adapter is refreshed from the view model only after the removal callback
        // runs.
        LiveDataBus.with<Any>("event_circle_request_handled").observe(viewLifecycleOwner) {
            if(it is Int) {
                viewModel.removeRequest(it) {
                    mRequestListAdapter.setList(viewModel.getRequests())
                }
            }
        }
    }

    /**
     * Handles the single request result by opening its detail.
     */
    private fun handleListResult(binding: FragmentCircleRequestListBinding, state: UiState<Any?>) {
        // Any non-loading result ends the pull-to-refresh spinner, including errors, so it never
        // stays spinning after a failed fetch.
        if (state !is UiState.Loading) {
            binding.refreshLayout.finishRefresh()
        }

        when (state) {
            is UiState.Success -> {
                // A detail opened from a message has no list position and no circle id, so both
                // keys are left out of the arguments rather than written with placeholder values.
                openRequestDetail(
                    state.data as CircleRequest,
                    isOpenFromMessage = true,
                    position = null,
                    circleId = null,
                )
            }
            is UiState.Error -> {
                // error state
                binding.stateLayout.setState(0)
                state.handleError()
            }
            else -> {}
        }
    }

    /**
     * Handles the state part of a request list result.
     */
    private fun handleListResultWithStatus(binding: FragmentCircleRequestListBinding, state: UiState<Any?>) {

        if (state !is UiState.Loading) {
            binding.refreshLayout.finishRefresh()
        }

        when (state) {
            is UiState.Success<*> -> {
                mRequestListAdapter.setList(viewModel.getRequests())
                // empty state when there are no requests, else content state
                binding.stateLayout.setState(if (viewModel.getRequests().isEmpty()) 1 else 4)
                // Only a successful list result carries PageData; the footer is switched to "no
                // more data" after the last page so paging stops.
                if (!(state.data as PageData<*>).hasNext) {
                    commonAdapterHelper.setNoMoreData()
                }
            }
            is UiState.Error -> {
                // With nothing shown yet, a failure replaces the page with the error state; once
                // items exist it only marks the load-more footer as failed so the loaded items
                // stay visible.
                if (viewModel.getRequests().isEmpty()) {
                    binding.stateLayout.setState(0)
                } else {
                    commonAdapterHelper.loadMoreFailed()
                }
                state.handleError()
            }
            else -> {}
        }
    }

    /**
     * Sets up the retry actions and pull-to-refresh.
     */
    private fun setupRefreshAndRetry(binding: FragmentCircleRequestListBinding) {
        binding.stateLayout.setEmptyRetry {
            fetchRequests(binding, isShowLoading = true)
        }

        binding.stateLayout.setErrorRetry {
            fetchRequests(binding, isShowLoading = true)
        }

        binding.refreshLayout.setEnableRefresh(true)
        // Paging is driven by the adapter helper's load-more callback, so the refresh layout's own
        // load-more is turned off to avoid two triggers.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.apply {
            // Pull-to-refresh calls fetchRequests with isRefresh set, so the helper is reset and
            // the view model reloads the list from the first page.
            setOnRefreshListener {
                fetchRequests(binding, isRefresh = true)
            }
        }

    }

    /**
     * Sets up the RecyclerView with an adapter and load more functionality.
     */
    private fun setupRecyclerView(binding: FragmentCircleRequestListBinding) {
        mRequestListAdapter = AppInfoListAdapter()
        commonAdapterHelper = CommonAdapterHelper(
            binding.recyclerView,
            false,
            null,
            { loadRequests() }
        )
        commonAdapterHelper.attachAdapter(mRequestListAdapter)

        mRequestListAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
                (mRequestListAdapter.getItem(position) as? ResolvedItem.ResolvedItemEntry)?.let {
                    openRequestDetail(
                        circleRequest = it.request,
                        circleId = circleId,
                        position = position,
                        isOpenFromMessage = false
                    )
                }
            }
        })

    }


    /**
     * Fetches request data based on the provided arguments and type.
     */
    private fun fetchRequests(binding: FragmentCircleRequestListBinding, isShowLoading: Boolean = false, isRefresh: Boolean = false) {
        when {
            // A request id takes priority over a circle id, so a fragment opened from a message
            // shows that single request's detail instead of the list.
            circleApplyId != -1L && circleApplyId != 0L -> {
                if (isShowLoading) {
                    // loading state
                    binding.stateLayout.setState(2)
                }
                viewModel.getRequestDetail(circleApplyId)
            }

            // Both -1 and 0 mean "no circle": -1 is the field default and 0 is the fallback when
            // the argument is absent.
            circleId != -1L && circleId != 0L -> {
                if (isShowLoading) {
                    binding.stateLayout.setState(2)
                }
                if (isRefresh) {
                    commonAdapterHelper.reset()
                }
                viewModel.getRequestList(circleId, isRefresh = isRefresh)
            }

            else -> {
                // empty state
                binding.stateLayout.setState(1)
            }
        }
    }

    /**
     * Loads more request data for pagination.
     */
    private fun loadRequests() {
        // Load-more always uses the circle id, even when this fragment was opened for a single
        // request.
        viewModel.getRequestList(circleId)
    }

    /**
     * Activity/Fragment lifecycle method called when the view is initialized.
     *
     * @param savedInstanceState The saved instance state, if available.
     * @param binding The binding associated with the fragment layout.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentCircleRequestListBinding) {
        // Arguments must be read before the first fetch, since fetchRequests picks its branch from
        // circleApplyId and circleId.
        getDataForArguments()
        setupRecyclerView(binding)
        setupRefreshAndRetry(binding)
        // Observers are registered before the first fetch so the first result is not missed, and
        // they are tied to the view lifecycle so they stop when the view is destroyed.
        observeViewModel(binding)
        fetchRequests(binding, isShowLoading = true)

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Ask observers to refresh the red dot.
        LiveDataBus.with<Unit>("event_circle_refresh_red_dot").post(Unit)
    }

}
