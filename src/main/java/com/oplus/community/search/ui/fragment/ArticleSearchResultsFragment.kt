/*
 * Shows article search results under a header with two filter popups, one for sort order and one
 * for time range, and feeds the chosen pair into the fragment-scoped ArticleSearchPageViewModel.
 * createHeaderView builds the option lists, bindSpinner wires a popup to each list, and a
 * coroutine then loads the saved or default pair on the IO dispatcher. A pick in either popup goes
 * through applyFilterParams to the header binding and the view model. The LiveData observers set
 * in onViewInflated restart the search only once both sortSelection and timeSelection hold a
 * value. The class also handles image preview, likes and link clicks with their analytics events
 * for the result list.
 */
package com.oplus.community.search.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FilterOption as FilterParam
import com.dalreren.perftest.FragmentSearchBinding
import com.dalreren.perftest.SortFilterLayoutBinding as FilterBinding
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.getRangeOption
import com.dalreren.perftest.getSortOption
import com.dalreren.perftest.encodeUrl
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.search.ui.viewmodels.ArticleSearchPageViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Search results for article search results
 */
class ArticleSearchResultsFragment(
) : Hilt_ArticleSearchResultsFragment<ArticleSearchPageViewModel, Any>(),
    ThreadsViewModel {

    /**
     * Scoped to the fragment rather than its view, so sortSelection and timeSelection outlive a
     * destroyed and recreated header, which setupSpinnerOptions relies on when it restores them.
     */
    private val viewModel: ArticleSearchPageViewModel by viewModels()

    /**
     * Every other access to the view model goes through this method, including the filter
     * observers and the popup handlers.
     */
    override fun createPagingRepository(): ArticleSearchPageViewModel = viewModel

    /**
     * Filled in createHeaderView and read by position in dispatchItemClick, showSortPopup and
     * showTimePopup, so their order is the order shown to the user and must match the entry lists
     * built in bindSpinner.
     */
    private lateinit var sortFilterParams: List<FilterParam>
    private lateinit var timeFilterParams: List<FilterParam>

    /**
     * Assigned in bindSpinner before setupSpinnerOptions attaches the click listeners that read
     * them, so the show methods never meet an uninitialized field.
     */
    private lateinit var mSortPopupWindow: b
    private lateinit var mTimePopupWindow: b

    // Header View binding
    private var binding: FilterBinding? = null

    override fun getAnalyticsScreenName(): String = "Search_SearchResult"

    /**
     * Example: a restored sort with the time still loading gives false, and only when both
     * LiveData values are non-null does this become true.
     */
    override val shouldStartSearch: Boolean
        get() = createPagingRepository().sortSelection.value != null
            && createPagingRepository().timeSelection.value != null

    override fun shouldAddItemDecoration(): Boolean = true

    /**
     * Create header view with filter controls
     *
     * @return Header view
     */
    override fun createHeaderView(): View {
        // Kept in the field so onDestroyView can drop it; each call makes a new header and
        // rebuilds both lists and both popups.
        val binding = FilterBinding.inflate(layoutInflater)
        this.binding = binding

        // List order, not key order, decides which option a tapped position maps to; each lookup
        // is dereferenced with !!, so a null option throws here and no header is returned.
        sortFilterParams = listOf(
            requireContext().getSortOption("0")!!,
            requireContext().getSortOption("4")!!,
            requireContext().getSortOption("1")!!,
            requireContext().getSortOption("2")!!,
            requireContext().getSortOption("3")!!
        )

        // Time ranges in milliseconds: all, 7 days, 30 days, 365 days
        timeFilterParams = listOf(
            requireContext().getRangeOption("0")!!,
            requireContext().getRangeOption("604800000")!!,
            requireContext().getRangeOption("2592000000")!!,
            requireContext().getRangeOption("31536000000")!!
        )

        // Needs both lists filled first, since each popup's entries and click mapping are derived
        // from them.
        bindSpinner(binding)

        return binding.root
    }

    private fun bindSpinner(binding: FilterBinding) {
        val sortPopupWindow = b(requireContext())
        // One k per FilterParam in the same order, so a tapped position indexes straight back into
        // sortFilterParams.
        val sortSpinnerOptions = sortFilterParams.map { param ->
            k(null, param.label, true, true)
        }
        sortPopupWindow.j0(sortSpinnerOptions)
        sortPopupWindow.h(true)
        // Clears the highlight that showSortPopup set on iconSort, however the popup is closed,
        // including the dismiss call after a pick.
        sortPopupWindow.setOnDismissListener { onSortPopupDismiss(binding) }
        sortPopupWindow.o0(
            createItemClickListener(sortFilterParams) { filterParam ->
                onSortItemSelected(this, binding, sortPopupWindow, filterParam)
            })
        mSortPopupWindow = sortPopupWindow

        val timePopupWindow = b(requireContext())
        val timeSpinnerOptions = timeFilterParams.map { param ->
            k(null, param.label, true, true)
        }
        timePopupWindow.j0(timeSpinnerOptions)
        timePopupWindow.h(true)
        timePopupWindow.setOnDismissListener { onTimePopupDismiss(binding) }
        timePopupWindow.o0(
            createItemClickListener(timeFilterParams) { filterParam ->
                onTimeItemSelected(this, binding, timePopupWindow, filterParam)
            }
        )
        mTimePopupWindow = timePopupWindow

        // Runs on the main dispatcher in the view's lifecycle scope, so it is cancelled with the
        // view and touches the binding on the main thread; the load itself switches to IO inside
        // setupSpinnerOptions.
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
            setupSpinnerOptions(binding)
        }
    }

    private fun onSortPopupDismiss(binding: FilterBinding) {
        binding.iconSort.isSelected = false
    }

    private fun onSortItemSelected(
        fragment: ArticleSearchResultsFragment,
        binding: FilterBinding,
        popupWindow: b,
        filterParam: FilterParam
    ) {
        // Null for time means only the sort side changes.
        fragment.applyFilterParams(binding, filterParam, null)
        popupWindow.dismiss()
    }

    private fun onTimePopupDismiss(binding: FilterBinding) {
        binding.iconTime.isSelected = false
    }

    private fun onTimeItemSelected(
        fragment: ArticleSearchResultsFragment,
        binding: FilterBinding,
        popupWindow: b,
        filterParam: FilterParam
    ) {
        // Null for sort means only the time side changes.
        fragment.applyFilterParams(binding, null, filterParam)
        popupWindow.dismiss()
    }

    private fun createItemClickListener(
        filterParam: List<FilterParam>,
        onItemClick: (FilterParam) -> Unit
    ): AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            dispatchItemClick(filterParam, onItemClick, parent, view, position, id)
        }

    private fun dispatchItemClick(
        list: List<FilterParam>,
        onItemClick: (FilterParam) -> Unit,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Example: position 2 in the sort popup yields sortFilterParams[2]; a position outside the
        // list gets null from getOrNull and triggers no callback.
        list.getOrNull(position)?.let { param -> onItemClick(param) }
    }

    /**
     * Runs on each sortSelection emission, including the latest value handed to a new observer
     * after the view is recreated. While timeSelection is still null it does nothing; once both
     * exist it calls retrySearch and then applies the pair in a view-scoped coroutine.
     */
    private fun onSortChanged(fragment: ArticleSearchResultsFragment, sort: FilterParam?) {
        fragment.createPagingRepository().timeSelection.value?.let {
            fragment.retrySearch()
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.createPagingRepository().applyFilters(sort!!, it)
            }
        }
    }

    /**
     * Mirror of onSortChanged: the new time is paired with the current sort, and nothing happens
     * until a sort exists.
     */
    private fun onTimeChanged(fragment: ArticleSearchResultsFragment, time: FilterParam?) {
        fragment.createPagingRepository().sortSelection.value?.let {
            fragment.retrySearch()
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.createPagingRepository().applyFilters(it, time!!)
            }
        }
    }

    /**
     * A null argument leaves that side untouched, so one call can update the sort only, the time
     * only, or both. The binding shows the value at once, while the view model update is what
     * reaches the observers.
     */
    private fun applyFilterParams(
        binding: FilterBinding,
        sortParam: FilterParam?,
        timeParam: FilterParam?
    ) {
        sortParam?.let {
            binding.sort = it
            createPagingRepository().updateSortFilter(it)
        }
        timeParam?.let {
            binding.time = it
            createPagingRepository().updateTimeFilter(it)
        }
    }

    private suspend fun setupSpinnerOptions(binding: FilterBinding) {
        // Attached only after both popups exist, since the show methods read the lateinit popup
        // fields.
        binding.spinnerSort.setOnClickListener { showSortPopup(this, binding, it) }
        binding.spinnerTime.setOnClickListener { showTimePopup(this, binding, it) }

        // Both popups are already clickable before the saved or default selection arrives from the
        // IO dispatcher, so a popup opened in that window shows no item checked. When the load
        // returns, it only fills a filter the user has not already chosen in the meantime.
        val (sortInitValue, timeInitValue) = withContext(DispatcherProvider.io()) {
            // Each list's first entry is passed as the fallback pair.
            createPagingRepository().loadFilterOptions(requireContext(), sortFilterParams.firstOrNull() to timeFilterParams.firstOrNull())
        }
        // Setting both values through the same path as a user pick makes each LiveData emit. The
        // first emission sees the other value still null and does nothing. Only the second starts
        // the search. A filter already chosen is only shown again on this (possibly new) header.
        val chosenSort = createPagingRepository().sortSelection.value
        val chosenTime = createPagingRepository().timeSelection.value
        chosenSort?.let { binding.sort = it }
        chosenTime?.let { binding.time = it }
        applyFilterParams(binding, sortInitValue.takeIf { chosenSort == null }, timeInitValue.takeIf { chosenTime == null })
    }

    private fun showSortPopup(fragment: ArticleSearchResultsFragment, binding: FilterBinding, anchor: View) {
        // Checks only the entry whose FilterParam equals the current sortSelection, so the mark
        // follows the view model rather than the last tap; with no selection yet, no entry is
        // checked.
        fragment.mSortPopupWindow.S().forEachIndexed { index, item ->
            item.A(
                fragment.createPagingRepository().sortSelection.value == fragment.sortFilterParams[index]
            )
        }
        // Reset by onSortPopupDismiss when the popup closes.
        binding.iconSort.isSelected = true
        fragment.mSortPopupWindow.t0(anchor)
    }

    private fun showTimePopup(fragment: ArticleSearchResultsFragment, binding: FilterBinding, anchor: View) {
        // Same pairing as the sort popup, against timeSelection and timeFilterParams.
        fragment.mTimePopupWindow.S().forEachIndexed { index, item ->
            item.A(
                fragment.createPagingRepository().timeSelection.value == fragment.timeFilterParams[index]
            )
        }
        binding.iconTime.isSelected = true
        fragment.mTimePopupWindow.t0(anchor)
    }

    override fun viewLargerImage(article: CircleArticle, image: ImageView, position: Int) {
        ArticleNavigator.previewImages(requireActivity(), article.attachments, image, position)
    }

    override fun like(article: CircleArticle) {
        // A true result ends here without calling likeArticle.
        if (ArticleNavigator.checkLoginOrRedirect()) {
            return
        }
        createPagingRepository().likeArticle(article)
    }

    override fun hasDisplayVerifyTag(verified: Boolean): Boolean {
        // The flag is passed through unchanged.
        return verified
    }

    override fun createFooter(): ThreadsViewModel {
        // The fragment itself acts as the ThreadsViewModel returned here.
        return this
    }

    /**
     * Bound to viewLifecycleOwner, so a recreated view registers fresh observers and the previous
     * view's observers are removed when that view is destroyed.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentSearchBinding) {
        super.onViewInflated(savedInstanceState, binding)

        // Setup LiveData observers
        createPagingRepository().sortSelection.observe(viewLifecycleOwner) { sort ->
            onSortChanged(this, sort)
        }

        createPagingRepository().timeSelection.observe(viewLifecycleOwner) { time ->
            onTimeChanged(this, time)
        }
    }

    override fun onDestroyView() {
        // Clearing the field keeps this fragment from holding the old header between views;
        // createHeaderView sets it again.
        super.onDestroyView()
        // Clean up header view binding
        binding = null
    }

    override fun onCircleInfoLoaded(circle: CircleInfoDTO?) {
        // Forwarded unchanged, null included.
        createPagingRepository().setCircleInfo(circle)
    }

    override fun handleLink(title: String, link: String) {
        // The link is opened before logging; both events carry the same URL-encoded destination
        // and raw title, and only the event name depends on isFromSearchCard.
        UriParamParser.openLink(requireContext(), link)

        if (AppConfigHolder2.isFromSearchCard()) {
            Analytics.logEvent(
                "logEventSearchCardEntry",
                "destination" to link.encodeUrl(),
                "title" to title
            )
        } else {
            Analytics.logEvent(
                "logEventRelatedSearchesClick",
                "destination" to link.encodeUrl(),
                "title" to title
            )
        }
    }
}
