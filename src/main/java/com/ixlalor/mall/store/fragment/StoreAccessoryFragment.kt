/*
 * Builds a two-column product grid for one accessory category. On first display it shows any
 * module list cached in ModuleCache and refreshes in the background, or, when nothing is cached,
 * shows a loading view and fetches. Pull-to-refresh and filter choices both go through
 * filterAccessories, which saves each result to the cache and passes it to the adapter. Filter
 * group options are fetched once into filterOptions, which feeds both the lazily built popup and
 * the filter label. All subscriptions share one CompositeDisposable that is cleared with the view.
 */
package com.ixlalor.mall.store.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.manager.GridWrapperLayoutManager
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.dalreren.perftest.ModuleCache
import com.dalreren.perftest.AccessoryFilterViewModel
import io.reactivex.disposables.CompositeDisposable
import com.dalreren.perftest.AccessoryFilterPopup
import com.dalreren.perftest.FragmentStoreAccessoryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.ModuleProductAdapter
import com.dalreren.perftest.NativeActions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.dalreren.perftest.StoreEvent
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.api.response.AccessoryFilterRequest
import com.ixlalor.mall.store.api.response.AccessoryFilterResponse
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.internal.functions.Functions

/**
 * Shows one accessory category as a two-column product grid with pull-to-refresh and a filter
 * drop-down, and keeps the last filtered result per category in ModuleCache.
 */
class StoreAccessoryFragment : StoreBaseFragment<AccessoryFilterViewModel, FragmentStoreAccessoryBinding>(), OnRefreshListener {

    /**
     * Set from the binding in setupRefreshLayout, so it stays null until showFragmentContentView
     * runs setupViews.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ModuleProductAdapter? = null
    /**
     * Created on the first showFilterWindow call, even when no anchor is given, and reused after
     * that.
     */
    private var filterPopup: AccessoryFilterPopup? = null

    private val layoutId: Int = R.layout.store_accessory_fragment_layout
    private val pageName: String = StoreAccessoryFragment::class.simpleName ?: ""
    /**
     * Holds every subscription the fragment starts. onDestroyView clears it, which disposes them
     * but leaves the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    private var needLoadingView = false
    private var categoryId: String = ""
    private var categoryName: String = ""
    /**
     * Filled once from the first filter-options response. A later response is ignored while this
     * list is non-empty, so entries are never duplicated.
     */
    private val filterOptions = ArrayList<AccessoryFilterResponse>()
    val tabHeight = ObservableInt(SizeUtils.dp2px(47f))

    /**
     * The cache is written before switching to the main thread, so it stores every result even if
     * the view is already gone. Both refresh spinners stop when the request completes or fails.
     */
    private fun filterAccessories() {
        val disposable = viewModel.fetchModules()
            .doOnNext { ModuleCache.save(categoryId, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { modules ->
                showModules(modules)
            }
            .doOnTerminate {
                refreshLayout?.finishLoadMore()
                refreshLayout?.finishRefresh()
            }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("filterAccessory"))

        disposables.add(disposable)
    }

    private fun fetchFilterOptions(anchor: View?) {
        val disposable = viewModel.fetchAccessoryFilters()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (filterOptions.isEmpty()) {
                    filterOptions.addAll(it)
                }
                // An empty name makes updateFilterText show all group names joined, so groups
                // Color and Size give "Color/ Size".
                updateFilterText("")
                // With a null anchor, as in the call from showFragmentContentView, this only
                // builds the popup and does not show it.
                showFilterWindow(anchor)
            }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getAccessoryFilterOption"))

        disposables.add(disposable)
    }

    private fun showModules(data: List<ModuleResponse>) {
        // Posting defers the swap to the view's message queue, and toList gives the adapter its
        // own copy of the list.
        recyclerView?.post {
            adapter?.replaceModules(data.toList())
        }
    }

    private fun showFilterWindow(anchor: View?) {
        if (filterPopup == null) {
            filterPopup = createFilterWindow()
        }

        // The popup is created before this check, so a prefetch with no anchor still leaves it
        // ready for the first click.
        anchor ?: return

        rotateArrow(true)
        filterPopup!!.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM)
    }

    private fun toggleFilterWindow(anchor: View?) {
        // Once options are loaded, a click opens the popup directly. Otherwise the options are
        // fetched first and the popup opens when they arrive.
        if (filterOptions.isNotEmpty()) {
            showFilterWindow(anchor)
            return
        }
        fetchFilterOptions(anchor)
    }

    private fun applyFilters(filters: List<AccessoryFilterRequest>) {
        // The view model's request list is replaced rather than appended to, so each fetch uses
        // only the latest selection.
        viewModel.getFilterRequests().clear()
        viewModel.getFilterRequests().addAll(filters)
        filterAccessories()
    }

    private fun rotateArrow(isShow: Boolean) {
        // Rotation is absolute: showing turns the arrow to -90 degrees and dismissing turns it to
        // 90, over 300 ms each time.
        val degrees = if (isShow) -90f else 90f
        getArrowView()?.animate()?.rotation(degrees)?.setDuration(300)?.start()
    }

    private fun onFilterClicked(view: View) {
        toggleFilterWindow(view)
    }

    private fun createFilterWindow(): AccessoryFilterPopup {
        // The popup is given the shared filterOptions list. Its callback re-fetches with the
        // chosen filters and then sets the label to the chosen name.
        return AccessoryFilterPopup(requireContext(), filterOptions) { filters, filterName ->
            applyFilters(filters)
            updateFilterText(filterName)
        }.apply {
            setOnDismissListener { rotateArrow(false) }
        }
    }

    private fun getArrowView(): AppCompatImageView? {
        return binding?.arrowView
    }

    private fun getFilterTextView(): AppCompatTextView? {
        return binding?.filterTextView
    }

    private fun updateFilterText(selectedFilterName: String) {
        // Does nothing until options exist, so the label keeps its layout text until the first
        // options response arrives.
        if (filterOptions.isNotEmpty()) {
            val builder = StringBuilder()
            if (!selectedFilterName.isNullOrBlank()) {
                getFilterTextView()?.text = selectedFilterName
            } else {
                // The first group name is written without a separator and each later one gets "/ "
                // before it, so A, B and C become "A/ B/ C".
                builder.append(filterOptions[0].groupName)

                filterOptions.subList(1, filterOptions.size).forEach {
                    builder.append("/ ").append(it.groupName)
                }

                getFilterTextView()?.text = builder.toString()
            }
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getNeedLoadingView(): Boolean {
        return needLoadingView
    }

    override fun getPageName(): String {
        return pageName
    }

    /**
     * Reached through the refresh layout's pull gesture or autoRefresh, and called directly from
     * showFragmentContentView when nothing is cached.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        filterAccessories()
    }

    override fun onResume() {
        super.onResume()
        // Each resume announces this category over RxBus as the selected top tab and logs a screen
        // view named after the category.
        RxBus.get().sendEvent(
            "rx_event_store_top_tab_switch", StoreEvent.TopTabSwitch(
                tabTitle = categoryName,
                tabId = categoryId
            )
        )

        NativeActions.sendAnalyticsEvent("screen_view", mapOf("screen_class" to "Homepage", "screen_name" to categoryName))
    }

    private fun setupRefreshLayout() {
        refreshLayout = binding?.refreshLayout
        refreshLayout?.let { smartRefreshLayout ->
            smartRefreshLayout.setEnableRefresh(true)
            // Only pull-to-refresh is enabled, so there is no paging, and touches on the content
            // are blocked while a refresh runs.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setEnableAutoLoadMore(false)
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
            smartRefreshLayout.setEnableOverScrollDrag(false)
            smartRefreshLayout.setEnableOverScrollBounce(false)
            smartRefreshLayout.setDisableContentWhenRefresh(true)
            smartRefreshLayout.setDisableContentWhenLoading(true)
            smartRefreshLayout.setOnRefreshListener(this)
        }
    }

    private fun setupViews() {
        setupRefreshLayout()

        recyclerView = binding?.recyclerView
        recyclerView?.addItemDecoration(ItemSpacingDecoration())
        adapter = ModuleProductAdapter(pageName)
        recyclerView?.adapter = adapter
        // The two columns set here match ItemSpacingDecoration, which treats odd adapter positions
        // as the right column.
        recyclerView?.layoutManager = GridWrapperLayoutManager(
            requireContext(), 2
        )

        // 设置筛选点击事件
        binding?.filterContainer?.setOnClickListener { view ->
            onFilterClicked(view)
        }

        binding?.tabLayout?.let { tabLayout ->
            var topMargin = SystemUIUtils.getStatusBarHeight()
            topMargin += resources.getDimensionPixelSize(R.dimen.store_tab_layout_height)

            // This cast requires the tab layout's parent to be a FrameLayout.
            val layoutParams = tabLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = topMargin
            tabLayout.layoutParams = layoutParams
        }
    }

    override fun onDestroyView() {
        // Clearing before super stops pending results from reaching views that are being torn
        // down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createViewModel(): AccessoryFilterViewModel {
        return AccessoryFilterViewModel()
    }

    override fun showFragmentContentView() {
        super.showFragmentContentView()

        categoryId = arguments?.get("categoryId") as String
        categoryName = arguments?.get("categoryName") as String

        // The view model gets the category id before any of the fetches below run.
        viewModel.setCategoryId(categoryId)
        setupViews()

        // Reads the cache on an IO thread, and a null from the cache becomes an empty list.
        val disposable = Observable.fromCallable {
            ModuleCache.load(categoryId) ?: emptyList()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // With nothing cached, the loading view is shown and a fetch starts at once. With
                // a cached list, it is shown first and autoRefresh then triggers onRefresh to get
                // fresh data.
                if (it.isNullOrEmpty()) {
                    showLoadingView()
                    refreshLayout?.let { layout -> onRefresh(layout) }
                } else {
                    showModules(it)
                    refreshLayout?.autoRefresh()
                }
            }, { e ->
                e.printStackTrace()
            })
        disposables.add(disposable)

        // Prefetches filter options with no anchor, which fills filterOptions, sets the label and
        // builds the popup without showing it.
        toggleFilterWindow(null)
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Every item gets 8 dp of right and bottom spacing. Odd positions, the right column of
            // the two-column grid, lose the right spacing, so position 3 gets 0 on the right while
            // position 2 keeps 8 dp.
            outRect.right = SizeUtils.dp2px(8f)
            outRect.bottom = SizeUtils.dp2px(8f)
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition % 2 == 1) {
                outRect.right = 0
            }
        }
    }

    companion object {
        /**
         * Stores the id and name in the arguments Bundle that showFragmentContentView reads back.
         */
        fun newInstance(categoryId: String, categoryName: String): StoreAccessoryFragment {
            return StoreAccessoryFragment().apply {
                arguments = Bundle().apply {
                    putString("categoryId", categoryId)
                    putString("categoryName", categoryName)
                }
            }
        }
    }
}
