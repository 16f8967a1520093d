/*
 * Runs a store home screen: a tab strip over a pager of category pages built from a category list,
 * with a search icon, a notification entry with an unread badge, an optional sign-in prompt and a
 * start popup. Subscriptions made in init go into lifetimeDisposables and last until onDestroy;
 * those made in showFragmentContentView go into disposables and are cleared in onDestroyView.
 * Categories are shown first from CategoryCache and then fetched through the view model. A fetched
 * list that differs from the cache is saved and rebuilds the pager and tabs, and the rebuild
 * reselects the category held in selectedCategory. Theme updates recolor the tab texts and the top
 * icons.
 */
package com.ixlalor.mall.store.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.dalreren.perftest.AddressUrlResponse
import com.dalreren.perftest.AnalyticsTracker2
import com.dalreren.perftest.CategoryCache
import com.dalreren.perftest.DialogActionListener
import com.dalreren.perftest.DialogData
import com.dalreren.perftest.FadeImageDialog
import com.dalreren.perftest.LoginSession
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.NativeActions
import com.dalreren.perftest.NotificationNavigator
import com.dalreren.perftest.PageTracker
import com.dalreren.perftest.PagerTabsBinding
import com.dalreren.perftest.SdkSettings
import com.dalreren.perftest.SearchServiceHolder
import com.dalreren.perftest.StoreViewModel
import com.dalreren.perftest.NavigationTabEntity
import com.dalreren.perftest.HostRegistry
import com.dalreren.perftest.ThemeChangeListener
import com.dalreren.perftest.ThemeConfig
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.api.response.CategoryTabStyle
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.api.response.StoreCategoryResponse
import com.ixlalor.mall.store.api.response.StoreCommonModuleResponse
import com.ixlalor.mall.store.data.StoreCategoryType
import com.ixlalor.mall.store.helper.theme.ThemeHelper
import com.ixlalor.mall.store.helper.theme.ThemeStyle
import com.ixlalor.store.base.home.component.categorynavigation.CustomNavigationTabView
import com.ixlalor.store.base.home.component.storelogin.StoreLoginView
import com.ixlalor.store.datastore.EasyDataStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import java.util.concurrent.TimeUnit

class StoreFragment : StoreBaseFragment<StoreViewModel, PagerTabsBinding>(),
    ThemeChangeListener {
    override fun getNeedLoadingView(): Boolean = false
    override fun getLayoutId(): Int = R.layout.store_fragment_layout
    override fun getPageName(): String = StoreFragment::class.java.simpleName


    /**
     * Category type or tab text last requested or selected. findCategoryIndex and onTabSelected
     * write it, and setupCategoryPager reads it to reselect a tab after a rebuild.
     */
    private var selectedCategory: String = ""
    /**
     * Cleared, not disposed, in onDestroyView, so the composite still accepts the subscriptions
     * made when the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val lifetimeDisposables: CompositeDisposable = CompositeDisposable()
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    /**
     * Created on first use in showStartPopup and kept after onDestroyView dismisses it, so later
     * popups reuse the same dialog.
     */
    private var popup: FadeImageDialog? = null
    /**
     * Replaced on every rebuild; the previous one is detached first.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun initThemeStyle() {
        super.initThemeStyle()
    }

    /**
     * The adapter is removed so the pager releases its child fragments with the view, and clear()
     * cancels the subscriptions made for the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ThemeHelper.removeThemeUpdateListener(this)
        // Only dismisses the dialog; the reference stays in popup for reuse.
        popup?.dismiss()
        viewPager?.adapter = null
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus subscriptions started in init.
        lifetimeDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The stored unread count may change while the fragment is paused, so it is read again on
        // each resume.
        refreshBadge()
    }

    override fun onUpdateThemeFinish(theme: ThemeStyle) {
        super.onUpdateThemeFinish(theme)
    }

    override fun onUpdateThemeStart(theme: ThemeStyle) {
        super.onUpdateThemeStart(theme)
    }

    override fun onUpdateThemeStyle(theme: ThemeStyle, lastTheme: ThemeStyle, themeConfig: ThemeConfig) {
        super.onUpdateThemeStyle(theme, lastTheme, themeConfig)
    }

    /**
     * The only theme callback here that does its own work; the others just call super.
     */
    override fun onUpdateThemeStyle(currentTheme: ThemeConfig) {
        applyTheme(currentTheme)
    }

    override fun showFragmentContentView() {
        super.showFragmentContentView()
        activity?.let {
            SystemUIUtils.setStatusBarLightMode(it, true)
        }
        // init adds the theme listener once; a view made again after onDestroyView adds it back.
        if (!ThemeHelper.hasThemeUpdateListener(this)) initThemeStyle()
        // Must run before loadCategories, because setupCategoryPager needs tabLayout and viewPager
        // set to attach a mediator.
        setupTabsAndPager()
        subscribeSignInStatus()
        subscribeStoreRefresh()
        subscribeCommonModule()
        PageTracker.report()
        loadCategories()
        loadDefaultAddress()
        updateTopViews()
    }

    override fun createViewModel(): StoreViewModel = StoreViewModel()

    /**
     * These subscriptions start at construction, before any view exists, and live until the
     * fragment is destroyed.
     */
    init {
        // A show-tab event can arrive before any view exists. selectCategoryTab then only records
        // the type in selectedCategory, since tabLayout is null, and the next setupCategoryPager
        // selects it.
        subscribeShowTab()
        initThemeStyle()
        subscribeMessageCount()
    }

    /**
     * Compares case-insensitively with Locale.ROOT against names in CategoryCache, not against the
     * pager's list, and returns the first match. With a cache of [Phones, Audio], "AUDIO" gives 1,
     * while "tv", a null cache or an empty cache gives 0. The type is stored in selectedCategory
     * even when nothing matches.
     */
    private fun findCategoryIndex(categoryType: String): Int {
        val categories: List<StoreCategoryResponse>? = CategoryCache.categories
        this.selectedCategory = categoryType
        if (!categories.isNullOrEmpty()) {
            for ((i, category) in categories.withIndex()) {
                if (categoryType.lowercase(Locale.ROOT) == category.categoryName.lowercase(
                        Locale.ROOT
                    )
                ) {
                    return i
                }
            }
        }
        return 0
    }


    private fun hideLoginView() {
        // Does nothing until the login stub has been inflated, because the lookup then yields
        // null.
        binding?.stubContainer?.root?.findViewById<StoreLoginView>(R.id.login_view)?.visibility =
            View.GONE
    }

    private fun applyCategories(categories: List<StoreCategoryResponse>) {
        setupCategoryPager(categories)
    }

    private fun onCommonModuleEvent(event: Any) {
        fetchCommonModule()
    }

    private fun ignoreCommonModuleEvent(event: Any) = Unit

    private fun getTabLayout(): TabLayout? = tabLayout

    private fun subscribeMessageCount() {
        // The event payload is ignored; each event re-reads the stored count on the main thread.
        // This runs for the whole fragment lifetime, so when there is no binding the badge update
        // does nothing.
        RxBus.get().receiveEvent("rx_event_message_count", Any::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onMessageCountEvent(it) }
            .subscribe(::ignoreMessageCountEvent, ::logMessageCountError)
            .addTo(lifetimeDisposables)
    }

    private fun onMessageCountEvent(event: Any) {
        refreshBadge()
    }

    private fun ignoreMessageCountEvent(event: Any) = Unit

    private fun logMessageCountError(throwable: Throwable) {
        throwable.printStackTrace()
    }


    @MainThread
    private fun subscribeSignInStatus() {
        // If loginStatusChanges() returns null, no subscription is made. throttleFirst passes the
        // first emission in each 500 ms window and drops the rest, and the filter drops events
        // while the fragment is not added.
        LoginSession.loginStatusChanges()
            ?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.filter { shouldHandleSignIn(it) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext { onSignInStatusChanged(it) }
            ?.subscribe(Functions.emptyConsumer(), RxAction.errorPrint("subscribeSignInStatus"))
            ?.addTo(disposables)
    }

    private fun shouldHandleSignIn(it: Boolean): Boolean {
        return isAdded
    }

    private fun onSignInStatusChanged(signedIn: Boolean) {
        // The emitted flag is ignored and the session is queried instead. Signing out changes
        // nothing here, so a hidden login view stays hidden.
        if (LoginSession.isLoggedIn()) {
            hideLoginView()
            NotificationNavigator.clearPending()
        }
    }

    private fun subscribeStoreRefresh() {
        // Has no observeOn, so the fetch starts on whatever thread the bus delivers on;
        // onCategoriesFetched moves the UI rebuild to the main thread itself.
        RxBus.get().receiveEvent("rx_event_store_refresh", Any::class.java)
                .doOnNext { onStoreRefreshEvent(it) }
            .subscribe(::ignoreRefreshEvent, ::logRefreshError)
            .also { disposables.add(it) }
    }

    private fun onStoreRefreshEvent(event: Any) {
        fetchStoreCategories()
    }

    private fun ignoreRefreshEvent(event: Any) = Unit

    private fun logRefreshError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    @MainThread
     private fun subscribeShowTab() {
         RxBus.get().receiveEvent("rx_event_show_store_category", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onShowTabEvent(it) }
        .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("initShowTabObserver"))
        .addTo(lifetimeDisposables)
    }

    private fun onShowTabEvent(it: String) {
        selectCategoryTab(it)
    }

    private fun updateTopViews() {
        // Without config the layout's own visibilities are kept. firstImage is the search icon and
        // rootLayout the notification entry.
        val config = SdkSettings.config ?: return
        if (config.supportSearch) {
            binding?.firstImage?.visibility = View.VISIBLE
        } else {
            binding?.firstImage?.visibility = View.GONE
        }
        if (config.supportMessage) {
            binding?.rootLayout?.visibility = View.VISIBLE
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }
    }

    private fun setupTabsAndPager() {
        tabLayout = binding?.tabLayout
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the first category keeps the themed header; the others get a white tab bar
                selectedCategory = tab?.text?.toString() ?: ""
                // A null tab counts as position 0 and gets the themed, transparent treatment.
                if ((tab?.position ?: 0) != 0) {
                    ThemeHelper.animateToDefault()
                    getTabLayout()?.setBackgroundColor(Color.WHITE)
                } else {
                    ThemeHelper.refreshTheme()
                    getTabLayout()?.setBackgroundColor(Color.TRANSPARENT)
                }
                // nav_name is empty for image-style tabs, because configureTab gives them empty
                // text.
                AnalyticsTracker2.track(
                    "Top_navigation",
                    mapOf(
                        "current_screen" to "Home",
                        "nav_name" to (tab?.text?.toString() ?: "")
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })
        viewPager = binding?.pager
        // Swiping is disabled, so pages change only through the tabs.
        viewPager?.isUserInputEnabled = false

        // With no config the icon is shown. With a config, updateTopViews, which runs later, sets
        // the final visibility from supportSearch.
        if (HostRegistry.getHostBridge().appType == 0) {
            val config = SdkSettings.config
            if (config == null || config.supportSearch) {
                searchIconView()?.visibility = View.VISIBLE
                searchIconView()?.setOnClickListener { view ->
                    SearchServiceHolder.startService(view.context)
                }
            }
        }

        notificationView()?.setOnClickListener {
            NotificationNavigator.open(it.context)
            AnalyticsTracker2.track(
                "Notification_entry",
                mapOf("current_screen" to "Home")
            )
        }
    }

    private fun secondaryIconView(): ImageView? = binding?.secondImage

    private fun searchIconView(): ImageView? = binding?.firstImage

    private fun loadCategories() {
        // A non-empty cache is shown at once and the network refresh follows. With an empty cache
        // the pager stays empty until the fetch delivers.
        val cached = CategoryCache.categories
        if (!cached.isNullOrEmpty()) {
            setupCategoryPager(cached)
        }
        fetchStoreCategories()
    }

    private fun fetchStoreCategories() {
        // No observeOn here, so onCategoriesFetched may run off the main thread.
        viewModel.getStoreCategories()
            .doOnNext { onCategoriesFetched(it) }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getStoreCategory"))
            .addTo(disposables)
    }

    private fun onCategoriesFetched(categories: List<StoreCategoryResponse>) {
        // Uses List equality, element by element, so an unchanged list neither rebuilds the pager
        // nor resets the selected tab. The cache is saved before the rebuild, and
        // findCategoryIndex reads that cache during it.
        if (CategoryCache.categories != categories) {
            CategoryCache.save(categories)
            runOnUiThread { applyCategories(categories) }
        }
    }

    private fun fetchCommonModule() {
        // Runs only when a common-module bus event arrives.
        viewModel.getCommonModule()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onCommonModuleFetched(it) }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getCommonModule"))
            .addTo(disposables)
    }


    private fun onCommonModuleFetched(response: StoreCommonModuleResponse) {
        handleCommonModule(response)
    }

    private fun setupCategoryPager(
        categories: List<StoreCategoryResponse>
    ) {
        try {
            // Detaching stops the old mediator from following the pager before its adapter is
            // replaced.
            tabLayoutMediator?.detach()
            viewPager?.adapter = CategoryPagerAdapter(categories, childFragmentManager, lifecycle)
            if (tabLayout != null && viewPager != null) {
                tabLayoutMediator = TabLayoutMediator(
                    tabLayout!!,
                    viewPager!!
                ) { tab, position ->
                    configureTab(categories, tab, position)
                }
                // Captured before attach(), because attach() can run onTabSelected, which
                // overwrites selectedCategory with a tab's text.
                val requestedCategory = selectedCategory
                tabLayoutMediator?.attach()
                // Runs after attach(), once the tabs match the new list.
                // findCategoryIndex also stores the requested type in selectedCategory.
                selectCategoryTab(requestedCategory)
            }
        } catch (e: Exception) {
            // Any exception during the rebuild is printed and swallowed, which can leave a new
            // adapter without a mediator.
            e.printStackTrace()
        }
    }

    private fun configureTab(
        categories: List<StoreCategoryResponse>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Without a context the tab keeps no custom view and no text, and applyTheme skips it.
        val ctx = context ?: return
        val tabView = CustomNavigationTabView(ctx)
        val category = categories[position]
        val style = category.categoryTabStyle
        // A text-style category gets its name and no image; an image-style one gets its media and
        // empty text; any other style gets both empty.
        val text = if (style == CategoryTabStyle.STYLE_TEXT.value) category.categoryName else ""
        val imageUrl = if (style == CategoryTabStyle.STYLE_IMG.value) category.categoryMedia else ""
        tabView.setData(
            NavigationTabEntity(
                text,
                ctx.getColor(R.color.color_d9000000),
                ctx.getColor(R.color.color_8C000000),
                imageUrl
            )
        )
        tab.customView = tabView
        // The same text is set on the tab, and onTabSelected reads it for selectedCategory and
        // analytics.
        tab.text = text
    }

    private fun handleCommonModule(response: StoreCommonModuleResponse) {
        // The login and popup modules are handled independently; either, both or neither may be
        // present.
        response.findLoginBootModule()?.let {
            handleLoginModule(it)
        }
        response.findPopupModule()?.let {
            showStartPopup(it)
        }
    }

    private fun selectCategoryTab(type: String) {
        val targetIndex = findCategoryIndex(type)
        tabLayout?.getTabAt(targetIndex)?.select()
    }

    private fun showLoginStub(module: ModuleResponse) {
        // Returns without effect if the binding, stub or inflated login view is missing.
        val view = binding?.stubContainer?.viewStub?.inflate() ?: return
        val loginView = view.findViewById<StoreLoginView>(R.id.login_view) ?: return
        val model = module.transformTitleEntity()
        model.setOnSignInClick {
            // With getPageName() this records "StoreFragment Home".
            LoginSession.setLoginSource("$pageName Home")
            val buttonName = model.getButtonName() ?: ""
            AnalyticsTracker2.track(
                "Signin_signup",
                mapOf(
                    "current_screen" to "Home",
                    "button_name" to buttonName
                )
            )
        }
        loginView.setData(model)
    }

    private fun handleLoginModule(module: ModuleResponse) {
        // A signed-in user never sees the prompt.
        if (LoginSession.isLoggedIn()) {
            return
        }
        showLoginStub(module)
    }

    private fun showStartPopup(module: ModuleResponse) {
        val dialogData = module.transformPriceEntity()
        // Each popup id is shown once. If the stored id is A and the module brings A, nothing
        // happens; if it brings B, the popup shows and B is stored.
        if (CategoryCache.getPopupId() == dialogData.popupId) return
        // The dialog is created once and reused; its listener is set from the current module and
        // data each time.
        if (popup == null) {
            popup = FadeImageDialog(requireContext())
        }
        popup?.apply {
            // A new listener is made each time, so clicks act on the module that was shown last.
            listener = PopupClickListener(module, this,dialogData)
        }
        popup?.showWithData(dialogData)
        CategoryCache.setPopupId(dialogData.popupId)
        AnalyticsTracker2.track(
            "Start_popup_view",
            mapOf(
                "current_screen" to "Home",
                "title" to dialogData.title
            )
        )
    }

    private class PopupClickListener(
        private val module: ModuleResponse,
        private val dialog: FadeImageDialog,private val popupData: DialogData
    ) : DialogActionListener {
        /**
         * The click's data argument is ignored; the action comes from the module and the title
         * from the captured popupData. Name "Sale" and title "Spring" track as "Sale+Spring".
         */
        override fun onClick(data: DialogData) {
            NativeActions.open(module.action, dialog.context)
            AnalyticsTracker2.track(
                "Start_popup_click",
                mapOf(
                    "current_screen" to "Home",
                    "title" to popupData.name+"+"+popupData.title
                )
            )
        }
    }

    /**
     * Builds page fragments on demand from a fixed category list; a new list needs a new adapter,
     * as setupCategoryPager does.
     */
    private class CategoryPagerAdapter(
        private val categories: List<StoreCategoryResponse>,
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int = categories.size

        override fun createFragment(position: Int): Fragment {
            // Only the first NORMAL category is created as the selected one
            val firstCategory = categories.firstOrNull() { category ->
                category.categoryType == StoreCategoryType.NORMAL.value
            }

            if (categories[position].categoryType == StoreCategoryType.NORMAL.value) {
                val categoryId = categories[position].categoryId
                val categoryName = categories[position].categoryName
                // For types [other, NORMAL, NORMAL], position 1 is created selected, position 2 is
                // not, and position 0 becomes an accessory page.
                val categorySelected = firstCategory == categories[position]

                return StoreCategoryFragment.newInstance(categoryId, categoryName, categorySelected)
            }
            val categoryId = categories[position].categoryId
            val categoryName = categories[position].categoryName

            return StoreAccessoryFragment.newInstance(categoryId, categoryName)
        }
    }

    private fun getBadgeView(): AppCompatImageView? = binding?.thirdImage

    /**
     * Only visibility is driven: 0 or a negative count hides the badge, and 3 shows it. The number
     * itself is only logged.
     */
    private fun updateBadgeNum(num: Int) {
        LogUtils.d("updateBadgeNum count=$num")
        if (num <= 0) getBadgeView()?.visibility = View.GONE
        else getBadgeView()?.visibility = View.VISIBLE
    }

    private fun refreshBadge() {
        // A missing key counts as 0, so the badge stays hidden.
        updateBadgeNum(EasyDataStore.getIntData("unread_message_count", 0))
    }


    private fun loadDefaultAddress() {
        // Read before the request, so the check in onAddressListLoaded sees the location as it was
        // when loading began.
        val oldCurrentLocation = EasyDataStore.getStringData("current_location")
        if (LoginSession.isLoggedIn()) {
            viewModel.getDefaultAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onAddressListLoaded(oldCurrentLocation, it) }
                .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getDefaultAddress"))
                .addTo(disposables)
        }
    }

    private fun onAddressListLoaded(oldCurrentLocation: String, t: AddressUrlResponse?) {
        LogUtils.i("getAddressList: $t")
        // Fills current_location only when none is stored and the list is non-empty. It uses the
        // default address, or else the last entry.
        if (oldCurrentLocation.isBlank() && t?.addressList?.isNotEmpty() == true) {
            buildString {
                t.addressList?.apply {
                    val defaultAddress = firstOrNull { address -> address.isDefaultAddress() }
                        ?: last()
                    append(defaultAddress.cityName ?: "")
                    // City "Springfield" with post code "12345" stores "Springfield, 12345"; a
                    // blank post code stores "Springfield"; a null city with that code stores ",
                    // 12345".
                    if (!defaultAddress.postCode.isBlank()) append(", ${defaultAddress.postCode}")
                    EasyDataStore.putStringData("current_location", this@buildString.toString())
                }
            }
        }
        // Written on every response. A null response or list counts as empty and stores true.
        EasyDataStore.putBooleanData(
            "is_empty_device_list", t?.addressList?.isEmpty() ?: true
        )

    }

    @MainThread
     fun subscribeCommonModule() {
         // Each event triggers a new common-module fetch. The subscription is view-scoped, so it
         // ends in onDestroyView and is made again with the next view.
         RxBus.get().receiveEvent("rx_event_show_common_module", Any::class.java)
             .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onCommonModuleEvent(it)
                }
                .subscribe({
                    ignoreCommonModuleEvent(it)
                }, { throwable ->
                    throwable.printStackTrace()
                })
            .also { disposables.add(it) }
    }

    private fun applyTheme(currentTheme: ThemeConfig) {
        getTabLayout()?.let {
            // Only tabs whose custom view is a CustomNavigationTabView are recolored.
            for (index in 0 until it.tabCount) {
                val tab = tabLayout?.getTabAt(index)
                if (tab?.customView is CustomNavigationTabView) {
                    (tab.customView as CustomNavigationTabView).setTextColors(
                        currentTheme.titleTypeface.selectNormalColor,
                        currentTheme.titleTypeface.selectColor
                    )
                }
            }

            // The icons are tinted only when the tab layout exists; the badge is never tinted.
            searchIconView()?.setColorFilter(currentTheme.iconFilter.iconFilterColor)
            secondaryIconView()?.setColorFilter(currentTheme.iconFilter.iconFilterColor)
        }
    }

    private fun notificationView(): View? {
        // The same view whose visibility updateTopViews sets from supportMessage.
        return binding?.rootLayout
    }
}
