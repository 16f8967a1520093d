/*
 * Shows a two-column grid of recommended circles in a dialog and reports the user's choice to the
 * caller. newInstance stores a non-empty list in arguments under a fixed key. onViewCreated reads
 * that list back into circleList. initView then builds the grid from circleList and from the
 * binding that onCreateView inflated into contentView, so both of those steps must have run first.
 * Confirm passes the adapter's selected items to selectCallback and skip calls skipCallback; both
 * callbacks are plain fields set by the caller, so a recreated fragment starts without them.
 */
package com.oplus.community.circle.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.SelectCircleBaseBinding
import com.oplus.community.circle.ui.adapter.CircleSelectAdapter
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.resources.R

class CircleListRecommendDialogFragment : Hilt_CircleListRecommendDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; while it is null, initView skips all setup.
     */
    private var mBinding: SelectCircleBaseBinding? = null

    /**
     * Assigned in setupViews; the confirm listener reads it, and reading it before setupViews has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAdapter: CircleSelectAdapter

    /**
     * Filled from arguments in onViewCreated; it stays null when newInstance got a null or empty
     * list.
     */
    private var circleList: List<CircleInfoDTO>? = null

    private var selectCallback: ((List<CircleInfoDTO>) -> Unit)? = null
    private var skipCallback: (() -> Unit)? = null

    companion object {

        /**
         * Creates a new instance of [CircleListRecommendDialogFragment].
         *
         * @param circleList List of [CircleInfoDTO] items to display
         * @return A new instance of the dialog fragment
         */
        fun newInstance(circleList: ArrayList<CircleInfoDTO>?): CircleListRecommendDialogFragment {
            return CircleListRecommendDialogFragment().apply {
                // A null or empty list leaves arguments unset, so loadCircleList returns null and
                // the grid receives no items.
                if (!circleList.isNullOrEmpty()) {
                    arguments = Bundle().apply {
                        putParcelableArrayList("key_transfer_params_for_arguments", circleList)
                    }
                }
            }
        }
    }

    private fun loadCircleList(): List<CircleInfoDTO>? {
        return arguments?.let {
            // From API 33 the typed overload is used; older releases only offer the untyped,
            // deprecated one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("key_transfer_params_for_arguments", CircleInfoDTO::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList("key_transfer_params_for_arguments")
            }
        }
    }

    private fun setupViews(binding: SelectCircleBaseBinding, circleList: List<CircleInfoDTO>?) {
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // Removing the item animator means selection changes redraw rows without the default
        // change animation.
        binding.recyclerView.itemAnimator = null

        binding.titleBar.setIsTitleCenterStyle(true)
        binding.titleBar.setTitle(R.string.circle_recommend_title)
        selectedAdapter = CircleSelectAdapter()
        binding.recyclerView.adapter = selectedAdapter
        binding.skipButton.setOnClickListener {
            skipCallback?.invoke()
        }
        binding.confirmButton.setOnClickListener {
            val selectedItems = selectedAdapter.getSelectedItems()
            // With nothing selected, the user gets a hint toast and selectCallback is not called.
            if (selectedItems.isEmpty()) {
                requireActivity().showToastRes(R.string.circle_recommend_select_tips)
                return@setOnClickListener
            }
            selectCallback?.invoke(selectedItems)
        }
        // A null or empty list skips submitList, so the adapter keeps its initial, empty content.
        if (!circleList.isNullOrEmpty()) {
            selectedAdapter.submitList(circleList)
        }
    }

    fun setSelectCallback(callback: ((List<CircleInfoDTO>) -> Unit)?) {
        selectCallback = callback
    }

    fun setSkipCallback(callback: (() -> Unit)?) {
        skipCallback = callback
    }

    override fun initView(panelView: View?) {
        // circleList is read at this moment, so it holds data only if onViewCreated has already
        // run.
        mBinding?.let { binding ->
            setupViews(binding, circleList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base view is created first so that contentView exists; the layout is then attached
        // into it, and if contentView is not a ViewGroup, mBinding stays null.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (contentView as? ViewGroup)?.let {
            mBinding = SelectCircleBaseBinding.inflate(layoutInflater, it, true)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        circleList = loadCircleList()
    }
}
