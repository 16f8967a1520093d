package com.oplus.community.publisher.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.CircleSelectListViewModel
import databinding.FragmentCircleSelectListBinding
import extensions.setWidth
import items.toFlairListItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CircleInfo
import util.KeyboardHelper
import com.oplus.community.common.utils.screenWidth

class CircleSelectListPanelFragment : Hilt_CircleSelectListPanelFragment() {

    companion object {
        /**
         * Event bus key for circle selection callback
         */
        private const val EVENT_CIRCLE_SELECTED_CALL_BACK = "event_circle_selected_call_back"

        /**
         * Event bus key for posting the finally selected circle
         */
        private const val EVENT_CIRCLE_SELECTED = "event_circle_selected"

        /**
         * Event bus key for back button press
         */
        private const val EVENT_PUBLISHER_CIRCLE_BACK = "event_publisher_circle_back"

        /**
         * Flair type that is offered for selection
         */
        private const val FLAIR_TYPE1 = 1

        /**
         * Tags used to find the child lists again after the view or fragment is recreated
         */
        private const val TAG_CATEGORY_LIST = "circle_category_list"
        private const val TAG_SEARCH_LIST = "circle_search_list"
        private const val TAG_FLAIR_LIST = "circle_flair_list"
    }

    private lateinit var mBinding: FragmentCircleSelectListBinding
    private lateinit var circleCategoryListFragment: CircleCategoryListFragment
    private lateinit var circleSearchListFragment: CircleSearchListFragment
    private lateinit var circleFlairListFragment: CircleFlairListFragment

    /**
     * Tracks whether the user is currently in search mode
     * Used to determine navigation behavior when back button is pressed
     */
    private var isSearchActive = false

    /**
     * ViewModel scoped to this fragment
     */
    private val viewModel by viewModels<CircleSelectListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_circle_select_list, container, false
        )
        mBinding.lifecycleOwner = viewLifecycleOwner

        // Configure the search input field
        mBinding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                val isEmpty = keyword.isEmpty()

                // Show/hide the clear search button based on whether there's text
                if (isEmpty) {
                    // An empty box clears the search results instead of searching for an empty
                    // keyword.
                    mBinding.quickDelete.visibility = View.GONE
                    viewModel.clearSearch()
                } else {
                    mBinding.quickDelete.visibility = View.VISIBLE
                    viewModel.search(keyword)
                }

                // Update state to searching if not already in searching state
                if (viewModel.state().value != CircleSelectState.Searching) {
                    // Typing or clearing the box always forces Searching, so clearing the text by
                    // Cancel still moves here first before Idle is set.
                    viewModel.updateState(CircleSelectState.Searching)
                }

                // Update search results in the search list fragment
                circleSearchListFragment.updateSearchResults(!isEmpty, viewModel.searchResults())
            }
        })

        // Set up click listeners for UI elements
        mBinding.quickDelete.setOnClickListener { mBinding.searchView.text.clear() }

        mBinding.searchView.setOnFocusChangeListener { _, hasFocus ->
            when (hasFocus) {
                // Losing focus does not change state; only Cancel, back or a selection leaves
                // Searching.
                true -> viewModel.updateState(CircleSelectState.Searching)
                else -> {
                }
            }
        }

        mBinding.tvCancel.setOnClickListener {
            mBinding.searchView.text.clear()
            viewModel.updateState(CircleSelectState.Idle)
        }

        // Observe UI state changes and update the visible fragment
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.state().collect { state ->
                childFragmentManager.commit {
                    // Every state emission runs inside one committed transaction, so the hide and
                    // show calls for a state are applied together.
                    setupFragmentsForState(state, this)
                }
            }
        }

        // Set width of the container to a fraction of the screen width
        mBinding.circleListContainer.setWidth((requireContext().screenWidth().times(0.865)).toInt())

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child fragments are created here, after onCreateView has started collecting state; the
        // collector and the afterTextChanged listener both touch these lateinit fields.
        setupChildFragments()
        observeEvents()
    }

    /**
     * Initializes all child fragments and adds them to the fragment manager
     */
    private fun setupChildFragments() {
        // Reuse restored child fragments, or create new instances
        circleCategoryListFragment = childFragmentManager.findFragmentByTag(TAG_CATEGORY_LIST)
            as? CircleCategoryListFragment ?: CircleCategoryListFragment()
        circleSearchListFragment = childFragmentManager.findFragmentByTag(TAG_SEARCH_LIST)
            as? CircleSearchListFragment ?: CircleSearchListFragment()
        circleFlairListFragment = childFragmentManager.findFragmentByTag(TAG_FLAIR_LIST)
            as? CircleFlairListFragment ?: CircleFlairListFragment()

        // Add all fragments to the container but set initial visibility
        childFragmentManager.commit {
            // All three lists share one container and are switched only by hide and show, so each
            // keeps its own state between switches.
            if (!circleCategoryListFragment.isAdded) add(
                R.id.fl_circle_select_container, circleCategoryListFragment, TAG_CATEGORY_LIST
            )
            if (!circleSearchListFragment.isAdded) add(R.id.fl_circle_select_container, circleSearchListFragment, TAG_SEARCH_LIST)
            if (!circleFlairListFragment.isAdded) add(R.id.fl_circle_select_container, circleFlairListFragment, TAG_FLAIR_LIST)

            // Set initial visibility based on current state
            setupFragmentsForState(viewModel.state().value, this)
        }
    }

    /**
     * Registers event bus listeners for circle selection and back navigation
     */
    private fun observeEvents() {
        // Listen for circle selection events
        LiveDataBus.get(EVENT_CIRCLE_SELECTED_CALL_BACK).observe(viewLifecycleOwner) {
            // The payload is cast unchecked; first is whether the pick came from search, second is
            // the circle, which may be null and then posts nothing onward.
            val data = it as Pair<Boolean, CircleInfo?>

            // Track whether the selection was made from search results
            isSearchActive = data.first
            // Stored before handling so the flair list can be read from the view model when
            // FlairSelection is shown.
            viewModel.setCircleInfo(data.second)

            // Handle the selected circle data
            handleSelectedCircles(data.second)
        }

        // Listen for back navigation events
        LiveDataBus.get(EVENT_PUBLISHER_CIRCLE_BACK).observe(viewLifecycleOwner) {
            // Return to either search or idle state based on previous state
            viewModel.updateState(
                when (isSearchActive) {
                    true -> CircleSelectState.Searching
                    else -> CircleSelectState.Idle
                }
            )
            // Reset after one use so a later back press without a fresh search selection returns
            // to Idle.
            isSearchActive = false
        }
    }

    /**
     * Updates the UI component visibility based on the specified parameters
     * 
     * @param isShowTitle Whether to show the section title
     * @param isShowSearchParent Whether to show the search input
     * @param isShowCancelText Whether to show the cancel button
     * @param showDelete Whether to show the clear search button
     */
    private fun updateViewVisibility(
        isShowTitle: Boolean,
        isShowSearchParent: Boolean,
        isShowCancelText: Boolean,
        showDelete: Boolean
    ) {
        mBinding.title.isVisible = isShowTitle
        mBinding.searchView.isVisible = isShowSearchParent
        mBinding.tvCancel.isVisible = isShowCancelText
        mBinding.quickDelete.isVisible = showDelete
    }

    /**
     * Configures the visibility of child fragments based on the current UI state
     * 
     * @param state Current UI state
     * @param transaction Fragment transaction to perform the visibility changes
     */
    private fun setupFragmentsForState(state: CircleSelectState, transaction: FragmentTransaction) {
        when (state) {
            // State: User is browsing the main categories/list
            is CircleSelectState.Idle -> {
                // Idle drops focus and text; clearing the text fires afterTextChanged, which calls
                // clearSearch and moves to Searching, so Idle is set again only after this by
                // callers such as Cancel.
                KeyboardHelper.hide(mBinding.searchView)
                mBinding.searchView.clearFocus()
                mBinding.searchView.editableText.clear()

                updateViewVisibility(
                    isShowTitle = true,
                    isShowSearchParent = true,
                    isShowCancelText = false,
                    showDelete = false
                )

                // Show category list, hide other lists
                transaction.hide(circleSearchListFragment)
                transaction.hide(circleFlairListFragment)
                transaction.show(circleCategoryListFragment)
            }

            // State: User is searching for circles
            is CircleSelectState.Searching -> {
                // Searching is also entered on focus with an empty box, so the clear button
                // follows the current text rather than being shown unconditionally.
                val isShowDelete = mBinding.searchView.text.isNotEmpty()

                updateViewVisibility(
                    isShowTitle = true,
                    isShowSearchParent = true,
                    isShowCancelText = true,
                    showDelete = isShowDelete
                )

                // Show search results, hide other lists
                transaction.hide(circleCategoryListFragment)
                transaction.hide(circleFlairListFragment)
                transaction.show(circleSearchListFragment)
            }

            // State: User is selecting flairs for a selected circle
            is CircleSelectState.FlairSelection -> {
                updateViewVisibility(
                    isShowTitle = false,
                    isShowSearchParent = false,
                    isShowCancelText = false,
                    showDelete = false
                )

                // Hide other lists
                transaction.hide(circleCategoryListFragment)
                transaction.hide(circleSearchListFragment)

                // Get the previously selected circle and update the flair list
                val circle = viewModel.selectedFlairs()
                // This runs while the transaction is still being built, so the list is filled
                // before the fragment is shown.
                circleFlairListFragment.updateFlairList(circle)

                // Show flair selection list
                transaction.show(circleFlairListFragment)
            }

            else -> {}
        }
    }

    /**
     * Processes the selected circle data and determines navigation behavior
     * If circle has flairs, navigates to flair selection, otherwise returns the selection
     * 
     * @param circle The selected circle information
     */
    private fun handleSelectedCircles(circle: CircleInfo?) {
        // A null circle is ignored here; setCircleInfo has already stored it.
        if (circle != null) {
            // Filter flairs by type and sort them by order
            val flairList = circle.flairs
                ?.filter { it.type == FLAIR_TYPE1 }
                ?.toFlairListItems()
                ?.apply { if (size > 1) sortBy { it.flair.order } }

            when {
                // Circle has flairs to select - navigate to flair selection
                !flairList.isNullOrEmpty() -> viewModel.updateState(CircleSelectState.FlairSelection)

                // Circle has no flairs - return selection directly
                else -> LiveDataBus.get(EVENT_CIRCLE_SELECTED).post(circle)
            }
        }
    }
}
