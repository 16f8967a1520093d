package com.oplus.community.circle.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleNavigator
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.CircleActionCallbacks
import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.dalreren.perftest.FragmentCircleJoinedAllListBinding
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.adapter.CircleJoinedAllListAdapter
import com.oplus.community.circle.ui.viewmodel.CircleJoinedAllListModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import java.util.Collections

/** 加入圈子完整列表页 */
@AndroidEntryPoint
class CircleJoinedAllListFragment :
    Hilt_CircleJoinedAllListFragment<FragmentCircleJoinedAllListBinding>(), CircleActionCallbacks {

    /**
     * Fragment-scoped view model that supplies circleList, the listLoaded flag and the two
     * LiveData streams watched in observeViewModel.
     */
    private val viewModel by viewModels<CircleJoinedAllListModel>()

    /**
     * Assigned in setupRecyclerView. Because observeViewModel's callbacks read it, onViewInflated
     * must run setupRecyclerView before observeViewModel.
     */
    private lateinit var adapter: CircleJoinedAllListAdapter
    /**
     * Null until onCreateOptionsMenu runs. Its isChecked value is the edit-mode flag read by the
     * back callback, the home button and both observers.
     */
    private var editMenuItem: MenuItem? = null
    /**
     * Created disabled in onAttach, so system back behaves normally until updateEditState or an
     * edit-sort result enables it.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Built on first use in showSortExitDialog and reused afterwards.
     */
    private var sortExitDialog: AlertDialog? = null

    /**
     * One helper for the fragment's lifetime. toggleReorder attaches it to the RecyclerView or
     * detaches it, which turns dragging on and off.
     */
    private val itemTouchHelper = ItemTouchHelper(DragSortCallback())

    override fun getLayoutId(): Int = R.layout.fragment_circle_joined_all_list



    /**
     * Order matters: the adapter and state views must exist before the observers and the first
     * load can use them.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentCircleJoinedAllListBinding) {
        setupToolbar(binding.toolbar)
        setHasOptionsMenu(true)
        setupRecyclerView(binding)
        setupRefresh(binding)
        observeViewModel(binding)
        loadCircles(binding, showLoading = true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this as the lifecycle owner removes the callback when the fragment is
        // destroyed. While enabled, the callback consumes back presses and only opens the exit
        // dialog in edit mode. If it is enabled only because listLoaded is true, the press does
        // nothing.
        backPressedCallback = (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this, enabled = false) {
            if (editMenuItem?.isChecked == true) {
                showSortExitDialog()
            }
        }
    }

    /**
     * Opens the circle page by id, then logs an entry event. The position argument is not used.
     */
    override fun jumpToCirclePlazaPage(circle: CircleInfoDTO, position: Int) {
        ArticleNavigator.openCirclePlaza(requireContext(), circle.id)
        Analytics.logEvent(
            "logEventCircleDetailEntry",
            "screen_name" to "Homepage_ExploreDetails",
            "circle_id" to circle.id,
            "circle_name" to circle.name,
            "entry_position" to "CircleJoinedAllListFragment",
            "position" to "CircleJoinedAllListFragment"
        )
    }

    private fun setupRecyclerView(binding: FragmentCircleJoinedAllListBinding) {
        adapter = CircleJoinedAllListAdapter(this)


        binding.recyclerView.apply {

            // Adds spacing between rows as a transparent divider sized by the dp_8 dimension.
            addItemDecoration(
                DividerDecoration(requireContext(), RecyclerView.VERTICAL).setDivider(
                    com.support.appcompat.R.color.coui_transparence,
                    resources.getDimensionPixelSize(com.oplus.community.resources.R.dimen.dp_8)
                ).setStyle(DividerDecoration.STYLE_END))
            // The qualified reference is needed because, inside apply, a bare adapter would refer
            // to RecyclerView.adapter.
            adapter = this@CircleJoinedAllListFragment.adapter
        }
        // A debounced tap on the toolbar scrolls the list back to the first item.
        binding.toolbar.setDebouncedClickListener {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun setupRefresh(binding: FragmentCircleJoinedAllListBinding) {
        // Both retry actions reload with the loading state shown, like the first load.
        binding.stateLayout.setEmptyRetry { loadCircles(binding, showLoading = true) }
        binding.stateLayout.setErrorRetry { loadCircles(binding, showLoading = true) }
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is off, so only a pull-down starts a reload, and that reload keeps the current
        // state view instead of showing loading.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadCircles(binding, showLoading = false)
        }
    }

    private fun observeViewModel(binding: FragmentCircleJoinedAllListBinding) {
        viewModel.circleJoinedListLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState2.Success -> {
                    binding.refreshLayout.finishRefresh()
                    // The list is read from viewModel.circleList, not from the Success payload. An
                    // empty or null list shows the empty state.
                    val list = viewModel.circleList
                    if (list.isNullOrEmpty()) {
                        // empty
                        binding.stateLayout.setState(1)
                    } else {
                        adapter.submitList(viewModel.circleList)
                        // content
                        binding.stateLayout.setState(4)
                    }
                }

                is UiState2.NoNetwork -> {
                    // no network
                    binding.stateLayout.setState(5)
                    binding.refreshLayout.finishRefresh()
                }

                is UiState2.Error -> {
                    // error
                    binding.stateLayout.setState(0)
                    binding.refreshLayout.finishRefresh()
                    // Shows the request error, falling back to the generic server-error string.
                    state.showRequestError(com.oplus.community.resources.R.string.nova_community_server_error)
                }

                else -> {}
            }
        }

        // Receives the result of saving the new order, which is started from
        // onOptionsItemSelected.
        viewModel.circleListEditSortLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState2.NoNetwork -> {
                    // Every outcome clears listLoaded and resets the back callback from the
                    // current edit state. On failure the user therefore stays in edit mode with
                    // the unsaved order.
                    viewModel.listLoaded = false
                    backPressedCallback?.isEnabled = editMenuItem?.isChecked == true
                    requireContext().showToast(com.oplus.community.resources.R.string.no_network)
                }

                is UiState2.Error -> {
                    viewModel.listLoaded = false
                    backPressedCallback?.isEnabled = editMenuItem?.isChecked == true
                    state.showRequestError(com.oplus.community.resources.R.string.nova_community_server_error)
                }

                is UiState2.Success -> {
                    viewModel.listLoaded = false
                    backPressedCallback?.isEnabled = editMenuItem?.isChecked == true
                    // A true payload means the save succeeded, so edit mode is left. False keeps
                    // edit mode and shows a toast.
                    val isSuccess = state.data
                    if (isSuccess) {
                        toggleReorder(binding, false)
                    } else {
                        requireContext().showToast(com.oplus.community.resources.R.string.nova_community_server_error)
                    }
                }

                else -> {}
            }
        }

        // When a circle is left elsewhere, the list reloads without showing the loading state.
        LiveDataBus.getLiveEvent(EVENT_LEAVE_CIRCLE).observe(viewLifecycleOwner) {
            loadCircles(binding, showLoading = false)
        }
    }

    /**
     * showLoading only controls the loading state view. The request itself always goes through
     * viewModel.refresh, and the observer above handles the result.
     */
    private fun loadCircles(binding: FragmentCircleJoinedAllListBinding, showLoading: Boolean = false) {
        if (showLoading) {
            // loading
            binding.stateLayout.setState(2)
        }
        viewModel.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: android.view.MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_circle_sort, menu)
        editMenuItem = menu.findItem(R.id.menu_edit_circle_sort)
        // The menu always starts outside edit mode: the item is unchecked, shows the edit icon,
        // and the back callback is reset.
        updateEditState(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Pressing home in edit mode asks for confirmation instead of closing the screen.
                if (editMenuItem?.isChecked == true) {
                    showSortExitDialog()
                    return true
                }
                // Otherwise the activity finishes, and the call still falls through to super.
                requireActivity().finish()
            }

            R.id.menu_edit_circle_sort -> {
                // While listLoaded is true, taps on the edit item are consumed and ignored, so a
                // second save cannot start.
                if (viewModel.listLoaded) return true
                val action: String
                if (editMenuItem?.isChecked == false) {
                    // mBinding is nullable, so edit mode is not entered if the view is gone.
                    mBinding?.let { toggleReorder(it, true) }
                    action = "edit"
                } else {
                    // Sends the adapter's current, possibly dragged, order to the view model. Edit
                    // mode ends only when circleListEditSortLiveData reports success.
                    viewModel.onCircleListLoaded(adapter.items)
                    action = "save changes"
                }
                logEditAction(action)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun logEditAction(action: String) {
        Analytics.logEvent(LOG_EVENT_EDIT_MY_CIRCLES, "action" to action)
    }

    private fun showSortExitDialog() {
        // The positive button finishes the activity and drops the unsaved order. The negative
        // button only logs the "discard changes" action and leaves the page open.
        if (sortExitDialog == null) {
            sortExitDialog = COUIAlertDialogBuilder(requireContext())
                .setTitle(com.oplus.community.resources.R.string.circle_joined_list_sort_exit_title_tips)
                .setPositiveButton(com.oplus.community.resources.R.string.circle_joined_list_sort_exit_ok) { _, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton(com.oplus.community.resources.R.string.circle_joined_list_sort_exit_cancel) { _, _ ->
                    logEditAction("discard changes")
                }
                .create()
            // The window dim is applied once, when the dialog is first built.
            DialogUtils.setWindowDim(requireContext(), sortExitDialog?.window)
        }
        sortExitDialog?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleReorder(binding: FragmentCircleJoinedAllListBinding, isReorder: Boolean) {
        // The UI changes are passed as a block to updateUIForReorder, so the view model decides
        // when they run.
        viewModel.updateUIForReorder(isReorder) {
            itemTouchHelper.attachToRecyclerView(
                if (isReorder) binding.recyclerView else null)
            updateEditState(isReorder)
            // A full rebind is needed because every visible row must redraw for the new mode.
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateEditState(isReorder: Boolean) {
        // The back callback stays enabled in edit mode or while listLoaded is true.
        backPressedCallback?.isEnabled = isReorder || viewModel.listLoaded
        editMenuItem?.isChecked = isReorder
        editMenuItem?.setIcon(
            if (isReorder) com.oplus.community.resources.R.drawable.ic_done_cricle_sort else com.oplus.community.resources.R.drawable.ic_edit_circle_sort
        )
    }

    /**
     * Drag-only callback used while reordering: rows move vertically and swiping is not supported.
     */
    inner class DragSortCallback : ItemTouchHelper.Callback() {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // A picked-up row gets a solid background and is raised by 10 on the Z axis. When the
            // state returns to idle, viewHolder is null and nothing is changed here.
            viewHolder?.itemView?.background =
                ColorDrawable(ContextCompat.getColor(requireContext(), com.oplus.community.resources.R.color.color_background_first))
            viewHolder?.itemView?.translationZ = 10f
        }

        /**
         * There are no swipe flags, so this is never triggered.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Undoes the styling set in onSelectedChanged once the drag ends.
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.background = null
            viewHolder.itemView.translationZ = 0f
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int = makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moves the item step by step so the items in between shift by one. Example: from 1 to
            // 3 swaps (1,2) then (2,3). From 3 to 1 swaps (3,2) then (2,1).
            val fromPos = viewHolder.absoluteAdapterPosition
            val toPos = target.absoluteAdapterPosition
            val adapter = recyclerView.adapter as CircleJoinedAllListAdapter
            val list = adapter.items
            // Returns false on an empty or null list, which rejects the move.
            if (list.isNullOrEmpty()) return false
            if (fromPos < toPos) {
                for (i in fromPos until toPos) {
                    Collections.swap(list, i, i + 1)
                }
            } else {
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(list, i, i - 1)
                }
            }
            // Only the moved range is animated. The backing list is already in its new order.
            adapter.notifyItemMoved(fromPos, toPos)
            return true
        }
    }

    companion object {
        /**
         * Event key shared through LiveDataBus for leaving a circle, and the analytics name for
         * edit actions.
         */
        private const val EVENT_LEAVE_CIRCLE = "event_leave_circle"
        private const val LOG_EVENT_EDIT_MY_CIRCLES = "logEventEditMyCircles"
    }
}
