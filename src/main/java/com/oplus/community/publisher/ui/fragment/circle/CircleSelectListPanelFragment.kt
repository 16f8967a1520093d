/*
 * Hosts three child list fragments (category, search and flair) in one container and shows one at
 * a time by hiding the other two, driven by the view model's state flow. Text typed in the search
 * box is filtered by the view model, and the results go to the search child. Two LiveDataBus
 * events report a picked circle and a back action. A circle with publishable flairs opens the
 * flair list; otherwise it is posted on as "event_circle_selected". switchState does nothing until
 * initFragment has set all three child references and the binding exists.
 */
package com.oplus.community.publisher.ui.fragment.circle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.oplus.community.publisher.ui.fragment.circle.CircleSearchListFragment
import com.dalreren.perftest.CircleSelectSearchBindingBase as CircleSelectListBindingBase
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FlairUiModel
import com.dalreren.perftest.FlairUiModelMapper
import com.dalreren.perftest.setHeightIfPositive
import com.dalreren.perftest.SoftInputUtils as KeyboardUtils
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.CircleSelectListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CircleSelectListPanelFragment : Hilt_CircleSelectListPanelFragment() {

    companion object {
        const val TAG = "CircleSelectListPanelFragment"
    }

    /**
     * Scoped to this fragment. It holds the panel state, the filtered circles, the selected circle
     * and the include-joined flag.
     */
    private val circleSelectListViewModel: CircleSelectListViewModel by viewModels()
    /**
     * The three child references stay null until initFragment sets them in onViewCreated.
     */
    private var circleFlairListFragment: CircleFlairListFragment? = null
    private var circleCategoryListFragment: CircleCategoryListFragment? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so later access goes through safe calls.
     */
    private var mBinding: CircleSelectListBindingBase? = null
    /**
     * Records whether the last pick came from the search list, so the next back event can return
     * there. Each back event resets it to false.
     */
    private var isFromSearchCircleListPage = false

    /**
     * SearchTextWatcher reads this to push filter results to the search child.
     */
    internal var circleSearchListFragment: CircleSearchListFragment? = null

    /**
     * A nested class, not an inner one, so it receives the fragment and binding explicitly.
     */
    class SearchTextWatcher(
        private val binding: CircleSelectListBindingBase,
        private val fragment: CircleSelectListPanelFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Empty text hides the delete button, clears the filter and passes false; any other text
         * shows the button and filters. For example, typing "a" calls filterCircles("a") and then
         * showSearchResult(true, filteredCirclesView).
         */
        override fun afterTextChanged(s: Editable?) {
            val textString = s.toString()
            val isSearch = if (textString.isEmpty()) {
                binding.quickDelete.visibility = View.GONE
                fragment.circleSelectListViewModel.clearFilteredCircles()
                false
            } else {
                binding.quickDelete.visibility = View.VISIBLE
                fragment.circleSelectListViewModel.filterCircles(textString)
                true
            }

            // Typing while another list is showing switches the panel to search. The state is only
            // set when it differs from the current one.
            if (fragment.circleSelectListViewModel.state.value != CircleListState.CircleSearchListState) {
                fragment.circleSelectListViewModel.setState(CircleListState.CircleSearchListState)
            }

            fragment.circleSearchListFragment?.showSearchResult(
                isSearch,
                fragment.circleSelectListViewModel.filteredCirclesView
            )
        }
    }

    /**
     * Each emitted state gets a fresh child transaction. switchState queues the hide and show
     * calls on it, and the transaction is committed here.
     */
    class SwitchStateCollector(private val fragment: CircleSelectListPanelFragment) : FlowCollector<CircleListState> {
        override suspend fun emit(state: CircleListState) {
            with(fragment) {
                val transaction = childFragmentManager.beginTransaction()
                switchState(state, transaction)
                transaction.commit()
            }
        }
    }

    /**
     * Orders flairs by flair.order, ascending, via compareValues.
     */
    class OrderComparator: Comparator<FlairUiModel> {
        override fun compare(left: FlairUiModel, right: FlairUiModel): Int {
            return compareValues(left.flair.order, right.flair.order)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // When the argument is missing, the key defaults to true.
        arguments?.let {
            circleSelectListViewModel.setIncludeJoined(
                it.getBoolean("key_add_my_profile", true)
            )
        }
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_circle_select_list,
            container, false
        )
        mBinding?.lifecycleOwner = viewLifecycleOwner
        // Uses the binding inflated just above.
        mBinding?.searchView?.addTextChangedListener(
            SearchTextWatcher(mBinding!!, this@CircleSelectListPanelFragment)
        )
        mBinding?.quickDelete?.setOnClickListener {
            // Clearing the text runs the watcher, which hides this button and clears the filter.
            mBinding?.apply { searchView.text.clear() }
        }

        mBinding?.searchView?.setOnClickListener {
            circleSelectListViewModel.setState(CircleListState.CircleSearchListState)
        }

        // The text is cleared first, so the watcher's own state change runs before the category
        // state set on the next line.
        mBinding?.cancelView?.setOnClickListener {
            mBinding?.apply { searchView.text.clear() }
            circleSelectListViewModel.setState(CircleListState.CircleCategoryListState)
        }

        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
            circleSelectListViewModel.state.collect(SwitchStateCollector(this@CircleSelectListPanelFragment))
        }

        // The panel takes up a fixed share of the screen height
        mBinding!!.rootLayout.setHeightIfPositive((getScreenHeight(requireContext()) * 0.865).toInt())

        return mBinding!!.root
    }

    /**
     * Dropping the binding makes setUiState and switchState skip their view work until a new view
     * is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
        observe()
    }

    /**
     * A child already registered under its tag, such as one restored by the fragment manager, is
     * reused. Otherwise a new instance is created.
     */
    private fun initFragment() {
        circleCategoryListFragment =
            childFragmentManager.findFragmentByTag("circle_category_list") as? CircleCategoryListFragment
                ?: CircleCategoryListFragment()
        circleSearchListFragment = childFragmentManager.findFragmentByTag("circle_search_list") as? CircleSearchListFragment
            ?: CircleSearchListFragment()

        circleFlairListFragment = childFragmentManager.findFragmentByTag("circle_flair_list") as? CircleFlairListFragment
            ?: CircleFlairListFragment()

        // Only children not yet added are added, so a restored fragment is never added twice. All
        // three share fl_circle_select_container, and visibility is handled by hide and show.
        val transaction = childFragmentManager.beginTransaction()
        if (!circleCategoryListFragment!!.isAdded) transaction.add(
            R.id.fl_circle_select_container,
            circleCategoryListFragment!!,
            "circle_category_list"
        )
        if (!circleSearchListFragment!!.isAdded) transaction.add(
            R.id.fl_circle_select_container,
            circleSearchListFragment!!,
            "circle_search_list"
        )
        if (!circleFlairListFragment!!.isAdded) transaction.add(
            R.id.fl_circle_select_container,
            circleFlairListFragment!!,
            "circle_flair_list"
        )
        transaction.commit()
    }

    private fun observe() {
        // The pair holds whether the pick came from the search list (first) and the chosen circle
        // (second). The circle is stored in the view model before handling, because the flair
        // state reads selectedCircle.
        LiveDataBus.getLiveEvent<Pair<Boolean, CircleInfoDTO>>("event_circle_selected_call_back")
            .observe(viewLifecycleOwner) {
                isFromSearchCircleListPage = it.first
                circleSelectListViewModel.selectedCircle = it.second
                handleSelectedCircle(it.second)
            }
        // The string payload is ignored. Only the remembered origin decides between the search and
        // category lists.
        LiveDataBus.getLiveEvent<String>("event_publisher_circle_back")
            .observe(viewLifecycleOwner) {
                circleSelectListViewModel.setState(
                    if (isFromSearchCircleListPage) {
                        CircleListState.CircleSearchListState
                    } else {
                        CircleListState.CircleCategoryListState
                    }
                )
                isFromSearchCircleListPage = false
            }
    }

    /**
     * The three lambdas are called at once, in order: both hides, then the show. Which fragment
     * plays which role is decided by each caller.
     */
    private fun commonSwitchState(
        isTitleVisible: Boolean,
        isSearchViewVisible: Boolean,
        isCancelVisible: Boolean,
        isDeleteVisible: Boolean,
        transaction: FragmentTransaction,
        hideOneCallback: () -> Fragment,
        hideTwoCallback: () -> Fragment,
        showCallback: () -> Fragment,
    ) {
        setUiState(isTitleVisible, isSearchViewVisible, isCancelVisible, isDeleteVisible)
        transaction.hide(hideOneCallback())
        transaction.hide(hideTwoCallback())
        transaction.show(showCallback())
    }

    private fun setUiState(
        isTitleVisible: Boolean,
        isSearchViewVisible: Boolean,
        isCancelVisible: Boolean,
        isDeleteVisible: Boolean,
    ) {
        mBinding?.titleView?.visibility = if (isTitleVisible) View.VISIBLE else View.GONE
        mBinding?.searchView?.visibility = if (isSearchViewVisible) View.VISIBLE else View.GONE
        mBinding?.cancelView?.visibility = if (isCancelVisible) View.VISIBLE else View.GONE
        mBinding?.quickDelete?.visibility = if (isDeleteVisible) View.VISIBLE else View.GONE
    }

    /**
     * Keeps only flairs with allowPublish == 1, maps them and sorts by order when there are two or
     * more. The list is then used only to test for emptiness. A null circle does nothing. Null or
     * empty flairs send the circle straight on through "event_circle_selected".
     */
    private fun handleSelectedCircle(circleInfo: CircleInfoDTO?) {
        circleInfo?.let {
            val circleFlairs: MutableList<FlairUiModel>? = it.flairs?.filter { flair ->
                flair.allowPublish == 1
            }?.let { mFlairs -> FlairUiModelMapper.map(mFlairs) }?.apply {
                if (this.isNotEmpty() && this.size > 1) {
                    this.sortWith(OrderComparator())
                }
            }
            if (!circleFlairs.isNullOrEmpty()) {
                // The flair child gets its data from selectedCircle when this state is handled in
                // switchState.
                circleSelectListViewModel.setState(CircleListState.CircleFlairListState)
            } else {
                LiveDataBus.getLiveEvent<CircleInfoDTO>("event_circle_selected").post(it)
            }
        }
    }

    /**
     * Returns without changing anything if any child reference or the binding is missing.
     */
    internal fun switchState(state: CircleListState, transaction: FragmentTransaction) {
        val searchListFragment = circleSearchListFragment ?: return
        val flairListFragment = circleFlairListFragment ?: return
        val categoryListFragment = circleCategoryListFragment ?: return
        mBinding?.let { binding ->
            when (state) {
                CircleListState.CircleCategoryListState -> {
                    // Hides the keyboard, drops focus and clears the query before showing the
                    // category list, with the cancel and delete buttons hidden.
                    KeyboardUtils.hideKeyboard(binding.searchView)
                    binding.searchView.clearFocus()
                    binding.searchView.editableText.clear()
                    commonSwitchState(
                        isTitleVisible = true,
                        isSearchViewVisible = true,
                        isCancelVisible = false,
                        isDeleteVisible = false,
                        transaction = transaction,
                        hideOneCallback = { searchListFragment },
                        hideTwoCallback = { flairListFragment },
                        showCallback = { categoryListFragment },
                    )
                }
                CircleListState.CircleSearchListState -> {
                    // The delete button is shown only when there is query text to remove.
                    val isShowDeleteButton = !binding.searchView.text.isNullOrEmpty()
                    commonSwitchState(
                        isTitleVisible = true,
                        isSearchViewVisible = true,
                        isCancelVisible = true,
                        isDeleteVisible = isShowDeleteButton,
                        transaction = transaction,
                        hideOneCallback = { categoryListFragment },
                        hideTwoCallback = { flairListFragment },
                        showCallback = { searchListFragment },
                    )
                }

                // The title, search box and both buttons are hidden. showFlairs is called with the
                // selected circle before the flair list is shown.
                CircleListState.CircleFlairListState -> {
                    commonSwitchState(
                        isTitleVisible = false,
                        isSearchViewVisible = false,
                        isCancelVisible = false,
                        isDeleteVisible =  false,
                        transaction = transaction,
                        hideOneCallback = { categoryListFragment },
                        hideTwoCallback = { searchListFragment },
                        showCallback = { flairListFragment.apply { showFlairs(circleSelectListViewModel.selectedCircle) } },
                    )
                }
            }

        }
    }
}
