/*
 * Shows one store category as a pull-to-refresh list of modules. Cached modules appear first and
 * are replaced by network results when they differ. loadCategoryData reads ModuleCache off the
 * main thread and either shows the cache and reloads, or shows a loading view and calls onRefresh.
 * loadDataFromNet passes results to cacheModules, which saves and shows them through showModules;
 * the first showModules call also preloads the category config and each sub-category's goods.
 * hasBanner and transparent are shared between showModules and the scroll listener to switch the
 * activity's tab bar between transparent and opaque, and every subscription is held in disposables
 * until onDestroyView.
 */
package com.ixlalor.mall.store.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.datareport.helper.ReportPageHelper
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.loader.DataPreLoader
import com.heytap.store.base.core.loader.PreloadDataManager
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.util.SplitUtils
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.SystemUIUtils
import com.dalreren.perftest.DelayProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.ModuleCache
import com.dalreren.perftest.ModuleListGrouper
import com.dalreren.perftest.NativeActions
import com.dalreren.perftest.StoreCategoryBinding
import com.dalreren.perftest.StoreCategoryViewModel
import com.dalreren.perftest.StoreEvent
import com.ixlalor.category.ICategoryService
import com.ixlalor.mall.category.api.response.CategoryConfigResponse
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.adapter.CategoryAdapter
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.helper.ModuleType
import com.ixlalor.mall.store.helper.theme.ThemeHelper
import com.ixlalor.store.base.home.component.carousel.CarouselView
import com.ixlalor.store.viewmodel.RefreshLoadingVModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions

class StoreCategoryFragment :
    StoreBaseFragment<StoreCategoryViewModel, StoreCategoryBinding>(),
    OnRefreshListener {

    /**
     * Header installed by updateRefreshHeader when the first module is a banner carousel; both
     * headers are built once in initRefreshLayout.
     */
    private var bannerRefreshHeader: RefreshHeader? = null
    private var defaultRefreshHeader: RefreshHeader? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Read from arguments in showFragmentContentView; it keys both ModuleCache and the network
     * load.
     */
    private var categoryId: String = ""
    private var categoryName: String = ""
    private val disposables = CompositeDisposable()
    /**
     * Set by the first showModules call so the category preloading starts only once per fragment
     * instance.
     */
    private var preloaded: Boolean = false
    /**
     * Looked up from the host activity on first use in applyTabStyle and then reused.
     */
    private var tabView: View? = null
    /**
     * Whether the tab bar is currently styled transparent; the scroll listener compares it with
     * isCarouselAtTop so applyTabStyle runs only when the state flips.
     */
    private var transparent = false
    /**
     * Result of hasBannerModule for the last data shown; applyTabStyle does nothing while it is
     * false.
     */
    private var hasBanner = false

    override fun createViewModel(): StoreCategoryViewModel {
        return StoreCategoryViewModel()
    }

    override fun showFragmentContentView() {
        super.showFragmentContentView()
        // Both values come from the keys newInstance writes, and must be set before
        // initRecyclerView and loadCategoryData, which use categoryId.
        categoryId = arguments?.get("categoryId") as String
        categoryName = arguments?.get("categoryName") as String
        initRecyclerView()
        loadCategoryData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending loads so their callbacks cannot reach the destroyed views, yet
        // leaves the container usable if the view is created again.
        disposables.clear()
        categoryAdapter?.release()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator is finished by doFinally in loadDataFromNet, after success or
        // failure.
        loadDataFromNet("refresh")
        RxBus.get().sendEvent("rx_event_store_refresh", Any())
    }

    private fun initRecyclerView() {
        initRefreshLayout()
        recyclerView = binding?.recyclerView
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val atTop = isCarouselAtTop()
                // For example, scrolling the carousel more than 100 px off the top makes atTop
                // false while transparent is true, so the tab bar turns opaque once; later scroll
                // events with the same state return here.
                if (transparent == atTop) return
                transparent = atTop
                applyTabStyle()
            }
        })
        categoryAdapter = CategoryAdapter(pageName)
        CategoryAdapter.attachRecyclerView(recyclerView)
        categoryAdapter?.setRefreshLayout(binding?.refreshLayout)
        recyclerView?.adapter = categoryAdapter
        recyclerView?.layoutManager =
            LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
    }

    private fun initRefreshLayout() {
        // Both headers are created up front so updateRefreshHeader can swap between them whenever
        // the banner state changes.
        defaultRefreshHeader = RefreshLoadingVModel(requireContext(), 0)
        bannerRefreshHeader = RefreshLoadingVModel(requireContext(), 1)
        refreshLayout = binding?.refreshLayout
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
        refreshLayout?.setEnableOverScrollDrag(false)
        refreshLayout?.setEnableOverScrollBounce(false)
        // Content ignores touches while a refresh or load is running.
        refreshLayout?.setDisableContentWhenRefresh(true)
        refreshLayout?.setDisableContentWhenLoading(true)
        refreshLayout?.setOnRefreshListener(this)
    }

    private fun loadCategoryData() {
        val r: Disposable =
            Observable.fromCallable {
                ModuleCache.load(categoryId)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cacheData ->
                    if (cacheData != null && cacheData.isNotEmpty()) {
                        // Cached modules are shown with isCache true, then a network load runs;
                        // its result replaces them only if it differs (see cacheModules).
                        showModules(cacheData, "firstInit", true)
                        loadDataFromNet("firstInit")
                    } else {
                        // With no cache, onRefresh drives the same network load and also sends the
                        // store refresh event.
                        showLoadingView()
                        refreshLayout?.let { onRefresh(it) }
                    }
                }, { t ->
                    t.printStackTrace()
                })
        r.addTo(disposables)
    }

    private fun loadDataFromNet(sourceFrom: String) {
        doAsync {
            val r: Disposable =
                viewModel.loadStoreModules(requireContext(), categoryId)
                    .doOnNext { dataList ->
                        cacheModules(dataList, sourceFrom)
                    }.observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // Runs on the main thread after completion or error, so the
                        // pull-to-refresh spinner never stays open.
                        refreshLayout?.finishLoadMore()
                        refreshLayout?.finishRefresh()
                    }.subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getStoreModule"))
            disposables.add(r)
        }
    }

    private fun cacheModules(list: List<ModuleResponse>, sourceFrom: String) {
        // Compares by list equality; a network result equal to the stored cache is neither saved
        // nor shown again, so the cached list on screen stays untouched.
        if (ModuleCache.load(categoryId) != list) {
            ModuleCache.save(categoryId, list)
            showModules(list, sourceFrom, false)
        }
    }

    private fun showModules(data: List<ModuleResponse>, sourceFrom: String, isCache: Boolean) {
        // The post puts the adapter and view updates on the main thread, whichever thread called
        // showModules.
        recyclerView?.post {
            // Modules whose type has no layout (layoutResId returns -1) are dropped before
            // reaching the adapter.
            val list = data.filter {
                ModuleType.layoutResId(it) != -1
            }.toList()
            if (SplitUtils.isPad()) {
                categoryAdapter?.run {
                    // On pads the filtered modules are grouped and transformed by
                    // ModuleListGrouper before display.
                    setModules(ModuleListGrouper.groupAndTransform(
                        list,
                        recyclerView!!.context))
                }
            } else {
                categoryAdapter?.setModules(list)
            }

            // Banner detection uses the unfiltered data, so it checks the first module as
            // delivered.
            val bannerNow = hasBannerModule(data)
            // When the banner disappears while the tab bar is transparent, the opaque style is
            // applied now, because applyTabStyle returns early once hasBanner becomes false.
            if (hasBanner && !bannerNow && transparent) {
                transparent = false
                applyTabStyle()
            }
            hasBanner = bannerNow
            updateTopMargin(hasBanner)
            if (hasBanner) {
                // The carousel is looked for once the list has laid out the new modules.
                recyclerView?.doOnNextLayout {
                    // Waits for the next layout so findViewByPosition can see the new carousel
                    // view.
                    transparent = isCarouselAtTop()
                    applyTabStyle()
                }
            }
        }
        // Called at once, not inside the post, so the delay counts from the delivery.
        reportViewDelayed(sourceFrom, isCache)
        // Only the first delivery preloads the category config and, from it, the sub-category goods
        if (!preloaded) {
            preloaded = true
            doAsync {
                val pdl = PreloadDataManager.getDataPreLoader(1)
                pdl.loadData(object : DataPreLoader.IDataPreLoaderListener {
                    override fun onLoadData() {
                        // Without the category service the loader gets no state and its result
                        // listener is not notified.
                        val categoryService = HTAliasRouter.getInstance().getService(ICategoryService::class.java) ?: return
                        categoryService.getStoreCategory().doOnNext { categoryConfigResponse ->
                            pdl.data = categoryConfigResponse
                            // Stores the config on the preloader and notifies its listener before
                            // the sub-category preloading starts.
                            pdl.loadState = DataPreLoader.LOADED_SUCCESS
                            pdl.mDataPreLoaderResultListener?.onCompleted()
                            preLoadCategorySubData(categoryService, categoryConfigResponse)
                        }.doOnError {
                            // On failure the loader is cleared, marked failed, and its listener is
                            // still notified.
                            pdl.data = null
                            pdl.loadState = DataPreLoader.LOADED_FAIL
                            pdl.mDataPreLoaderResultListener?.onCompleted()
                        }.subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getStoreCategory"))
                    }
                })
            }
        }
    }

    private fun reportViewDelayed(sourceFrom: String, isCache: Boolean) {
        binding?.run {
            // Reports the page after DelayProvider.delay(), with the deep-link flag and store_url
            // from the activity intent (false and empty when absent), the source label
            // ("firstInit" or "refresh") and whether the data came from cache.
            if (root is ViewGroup) {
                root.postDelayed({
                    ReportPageHelper.reportViewCount(pageName,
                        root as ViewGroup,
                        "fragment",
                        activity?.intent?.getBooleanExtra("store_isDeepLink",
                            false) ?: false,
                        activity?.intent?.getStringExtra("store_url") ?: "",
                        sourceFrom,
                        isCache)
                }, DelayProvider.delay())
            }
        }
    }

    private fun preLoadCategorySubData(categoryService: ICategoryService,
                                       categoryConfigResponse: CategoryConfigResponse?) {
        doAsync {
            categoryConfigResponse?.categoryList?.forEach {
                // Each sub-category gets its own preloader, keyed by the hash of its categoryCode.
                val pdl = PreloadDataManager.getDataPreLoader(it.categoryCode.hashCode())
                pdl.loadData(object : DataPreLoader.IDataPreLoaderListener {
                    @SuppressLint("CheckResult")
                    override fun onLoadData() {
                        // Requests goods for the category under "APP_RECOMMENDED" with an empty
                        // list argument, filling the loader the same way as the config preload.
                        categoryService.getFindGoods(it.categoryCode,
                            "APP_RECOMMENDED",
                            ArrayList())
                            .doOnNext { responses ->
                                pdl.data = responses
                                pdl.loadState = DataPreLoader.LOADED_SUCCESS
                                pdl.mDataPreLoaderResultListener?.onCompleted()
                            }.doOnError {
                                pdl.data = null
                                pdl.loadState = DataPreLoader.LOADED_FAIL
                                pdl.mDataPreLoaderResultListener?.onCompleted()
                            }.subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getFindGoods"))
                    }

                })
            }
        }
    }

    private fun hasBannerModule(data: List<ModuleResponse>): Boolean {
        // A banner counts only if the first module is a slideshow with slideType 1; for example a
        // slideshow with slideType 0, or a slideshow in second place, gives false.
        if (data.isEmpty()) {
            return false
        }
        val moduleResponse = data[0]
        return moduleResponse.moduleId == ModuleType.SIDESHOW_IMAGE_MODULE.value &&
            moduleResponse.slideType == 1
    }

    private fun updateRefreshHeader(bannerExist: Boolean) {
        // A null header (before initRefreshLayout) leaves the current header unchanged.
        val header = if (bannerExist) bannerRefreshHeader else defaultRefreshHeader
        header?.run {
            refreshLayout?.setRefreshHeader(this)
        }
    }

    private fun updateTopMargin(bannerExist: Boolean) {
        // Returns when not attached, since the margin below needs the fragment's resources.
        if (!isAdded) return
        updateRefreshHeader(bannerExist)
        // With a banner the list starts at the top edge under the tab bar; otherwise it is pushed
        // down by status bar plus tab bar height, e.g. 24 px + 48 px gives a 72 px top margin.
        if (bannerExist) {
            binding?.refreshLayout?.run {
                // The cast requires the refresh layout's parent to give it
                // FrameLayout.LayoutParams.
                val params = layoutParams as FrameLayout.LayoutParams
                params.topMargin = 0
                layoutParams = params
            }
        } else {
            binding?.refreshLayout?.run {
                val paddingTop =
                    SystemUIUtils.getStatusBarHeight() + this@StoreCategoryFragment.resources.getDimensionPixelSize(R.dimen.store_tab_layout_height)
                val params = layoutParams as FrameLayout.LayoutParams
                params.topMargin = paddingTop
                layoutParams = params
            }
        }
    }

    private fun applyTabStyle() {
        // Restyling applies only to banner pages; non-banner pages keep the tab bar as set
        // elsewhere.
        if (!hasBanner) return
        if (tabView == null) {
            tabView = activity?.findViewById<View>(R.id.store_tab_ll)
        }
        tabView?.run {
            if (transparent) {
                // Transparent mode also turns on ThemeHelper animation; refreshTheme then applies
                // the change in both branches.
                setBackgroundColor(context.getColor(R.color.transparent))
                ThemeHelper.setAnimationEnabled(true)
            } else {
                setBackgroundColor(context.getColor(R.color.color_bg))
                ThemeHelper.setAnimationEnabled(false)
            }
            ThemeHelper.refreshTheme()
        }
    }

    private fun isCarouselAtTop(): Boolean {
        val recyclerView = recyclerView ?: return false
        // The carousel is found as the first visible item.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val child = layoutManager.findViewByPosition(
            layoutManager.findFirstVisibleItemPosition()
        )
        if (child is CarouselView) {
            // True only for a CarouselView whose type is not 2 and whose y is within 100 px of the
            // top, e.g. y = -80 gives true and y = -150 gives false.
            if (child.type != 2 && Math.abs(child.getY()) <= 100) {
                return true
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.store_category_fragment_layout
    }

    override fun getNeedLoadingView(): Boolean {
        return false
    }

    companion object {

        /**
         * The name and id are stored under the keys showFragmentContentView reads back.
         */
        fun newInstance(
            categoryId: String,
            categoryName: String,
            isNeedReport: Boolean
        ): StoreCategoryFragment {
            val fragment = StoreCategoryFragment()
            val args = Bundle()
            args.putString("categoryId", categoryId)
            args.putString("categoryName", categoryName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageName(): String {
        return StoreCategoryFragment::class.simpleName ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Each time the tab resumes, it broadcasts the top-tab switch with its name and id and
        // tracks a screen view named after the category.
        RxBus.get().sendEvent(
            "rx_event_store_top_tab_switch",
            StoreEvent.TopTabSwitch(categoryName, categoryId),
        )
        NativeActions.trackEvent(
            "screen_view", mapOf(
                Pair("screen_class", "Homepage"),
                Pair("screen_name", categoryName),
            )
        )
    }
}
