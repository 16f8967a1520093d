/*
 * Hosts the store's web pages in a WebView and connects them to native screens, title-bar controls
 * and app-wide events. A background cookie sync starts when the fragment is constructed; until it
 * finishes, loadPage only records that a load was asked for, and the init block later loads the
 * initial URL. showFragmentContentView reads the arguments and wires up the title bar.
 * setupWebView registers the JavaScript bridges before the base setup runs, and onDestroyView
 * removes them under the same names. shouldOverrideUrlLoading sends known URL kinds to native
 * screens or external apps. RxBus and login subscriptions push native events into the page as
 * scripts or reloads.
 */
package com.ixlalor.mall.webview.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.databinding.ObservableField
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.bean.AddressResponse
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.datareport.helper.ReportWebHelper
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ThreadUtils
import com.dalreren.perftest.AnalyticsTracker2
import com.dalreren.perftest.HostRegistry
import com.dalreren.perftest.CmyAppJsBridge
import com.dalreren.perftest.FeatureAvailability
import com.dalreren.perftest.accAddressInfoScript
import com.dalreren.perftest.clientAddressSuccessScript
import com.dalreren.perftest.userActionChangedScript
import com.dalreren.perftest.LoginSession
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.MallJsBridge
import com.dalreren.perftest.NativeActions
import com.dalreren.perftest.OnePlusAnalyticsWebJs
import com.dalreren.perftest.WebFragmentJsBridge
import com.dalreren.perftest.ProductDetailNavigator
import com.dalreren.perftest.SdkSettings
import com.dalreren.perftest.UrlNormalizer
import com.dalreren.perftest.WebTitleCallback
import com.dalreren.perftest.WebUiCallback
import io.reactivex.rxkotlin.addTo
import com.ixlalor.app.service.IAppService
import com.ixlalor.mall.productdetail.service.IProductDetailService
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.webview.R
import com.ixlalor.mall.webview.WebViewManager
import com.ixlalor.mall.webview.entity.BottomEntity
import com.ixlalor.mall.webview.entity.HtmlShareTitleEntity
import com.ixlalor.mall.webview.entity.HtmlTitleEntity
import com.ixlalor.mall.webview.jsbridge.OnePlusClientBaseJS
import com.ixlalor.mall.webview.jsbridge.OnePlusClientBaseSdkJS
import com.ixlalor.mall.webview.jsbridge.OnePlusClientDeviceJS
import com.ixlalor.mall.webview.jsbridge.OnePlusClientErrorJS
import com.ixlalor.mall.webview.jsbridge.OnePlusClientStoreJS
import com.ixlalor.mall.webview.jsbridge.OnePlusClientUiJS
import com.ixlalor.mall.webview.jsbridge.OnePlusClientUserJS
import io.reactivex.internal.functions.Functions
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

open class WebFragment : BaseWebFragment(), WebUiCallback, WebTitleCallback {
    /**
     * Read from the "STARTWEBACTIVITY" argument; when true, any link not caught by an earlier
     * check opens in a new CommonWebActivity instead of this WebView.
     */
    private var startWebActivity = false
    /**
     * Set only when no SdkSettings.config exists, so in SDK mode it stays null and URL changes are
     * not passed to a bridge.
     */
    private var jsBridge: OnePlusClientBaseJS? = null
    /**
     * A lazy that always yields false, so this fragment never asks the base class for a loading
     * view.
     */
    private val needLoadingViewDelegate = kotlin.lazy { false }
    override fun getNeedLoadingView(): Boolean = needLoadingViewDelegate.value
    override fun getLayoutId(): Int = R.layout.layout_web_view
    override fun getPageName() = WebFragment::class.java.simpleName
    /**
     * Page title exposed to the layout binding, which receives this fragment as webFragment in
     * showFragmentContentView.
     */
    val titleObservable = ObservableField<String>()
    override fun createViewModel(): BaseViewModel {
        return EmptyBaseVModel()
    }

    /**
     * Called from the page bridge, possibly off the main thread, so view changes are posted to the
     * UI thread. A hideTitle of true hides the whole rootLayout.
     */
    override fun setTitleCallback(htmlTitleEntity: HtmlTitleEntity) {
        runOnUiThread {
            binding?.rootLayout?.visibility = if (htmlTitleEntity.hideTitle) View.GONE else View.VISIBLE
            titleObservable.set(htmlTitleEntity.title)
        }
    }

    override fun hideTitleBarCallBack() {
        runOnUiThread {
            binding?.rootLayout?.visibility = View.GONE
            binding?.closeIcon?.visibility = View.GONE
        }
    }

    override fun showTitleBar() {
        runOnUiThread {
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.closeIcon?.visibility = View.GONE
        }
    }

    /**
     * Unlike hideTitleBarCallBack, this shows closeIcon in place of the hidden title bar.
     */
    override fun hideTitleBar() {
        runOnUiThread {
            binding?.rootLayout?.visibility = View.GONE
            binding?.closeIcon?.visibility = View.VISIBLE
        }
    }

    override fun showShopCart() {
        runOnUiThread {
            binding?.toolbarContainer?.visibility = View.VISIBLE
        }
    }

    override fun hideShopCart() {
        runOnUiThread {
            binding?.toolbarContainer?.visibility = View.GONE
        }
    }

    /**
     * The title is kept unless hideTitle is set. Each call replaces the click listener, so the
     * share button always shares the latest entity passed in.
     */
    override fun setShareCallBack(htmlDiscoverTitleEntity: HtmlShareTitleEntity) {
        runOnUiThread {
            if (!htmlDiscoverTitleEntity.hideTitle) {
                titleObservable.set(htmlDiscoverTitleEntity.title)
            }
            if (htmlDiscoverTitleEntity.showShare) {
                binding?.backContainer?.visibility = View.VISIBLE
                binding?.backContainer?.setOnClickListener {
                    //分享
                    shareContent(htmlDiscoverTitleEntity)
                    //埋点
                    trackShare(htmlDiscoverTitleEntity)
                }
            } else {
                binding?.backContainer?.visibility = View.GONE
            }
        }
    }

    //分享的埋点
    private fun trackShare(htmlDiscoverTitleEntity: HtmlShareTitleEntity) {
        // The title is the entity title and post title joined with "+", for example "Deals+Summer"
        // for title "Deals" and postTitle "Summer".
        AnalyticsTracker2.trackEvent("feed_posts_share", mapOf("current_screen" to "Discover"
            , "title" to htmlDiscoverTitleEntity.title + "+" + htmlDiscoverTitleEntity.postTitle
            , "source" to "Post"))
    }

    //分享
    private fun shareContent(htmlDiscoverTitleEntity: HtmlShareTitleEntity) {
        context?.apply {
            NativeActions.share(
                this,
                ShareEntity(
                    htmlDiscoverTitleEntity.shareTitle,
                    htmlDiscoverTitleEntity.shareContent,
                    "",
                    "",
                    "",
                    1,
                    null
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When isCacheWebView is true the WebView is left alive rather than destroyed.
        if (!isCacheWebView) {
            webView2.destroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the bridges by the names registered in registerJsBridges.
        removeJsBridges()
    }

    /**
     * The checks run in a fixed order, and the first match returns true so the WebView does not
     * load the URL itself. Only URLs that match none of them go to the base class.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            // Keeps the bridge's idea of the current page in step with navigation before any
            // redirect decision.
            jsBridge?.setCurrentUrl(url)
        }
        // Order history goes to the native list only when the "orderList" feature is enabled;
        // otherwise it falls through to the later checks.
        if (url != null && url.contains("/sales/order/history") && FeatureAvailability.isFeatureEnabled("orderList")) {
            activity?.let { NativeActions.openOrderList(it, url) }
            return true
        }
        if (isPdfUrl(url)) {
            openPdfExternally(url)
            return true
        }
        val productId = ProductDetailNavigator.parseProductCode(url)
        // A non-blank product code means the URL is a product page that opens natively. Any
        // non-blank "disproFr" query value turns on the group offer, for example
        // "...?disproFr=abc" gives true.
        if (productId.isNotBlank()) {
            val service = HTAliasRouter.getInstance().getService(IProductDetailService::class.java)
            var disproFr = Uri.parse(url).getQueryParameter("disproFr")
            var isShowGroupOffer = false
            if (disproFr != null && disproFr.isNotBlank()) {
                isShowGroupOffer = true
            }
            // Runs on the UI thread. Without a current activity, the detail screen starts from the
            // application context.
            ThreadUtils.runOnUiThread {
                val currentActivity = ActivityHelper.currentActivity()
                if (currentActivity != null) {
                    service?.startProductDetailActivity(
                        currentActivity,
                        productId,
                        "$pageName shouldOverrideUrlLoading",
                        isShowGroupOffer
                    )
                    // After opening the detail screen, a CommonWebActivity host is backed out so
                    // the product web page does not stay underneath.
                    if (currentActivity is CommonWebActivity) {
                        currentActivity.onBackPressed()
                    }
                } else {
                    service?.startProductDetailActivity(
                        ContextGetterUtils.app,
                        productId,
                        "$pageName shouldOverrideUrlLoading",
                        isShowGroupOffer
                    )
                }
            }
            return true
        }
        if (url?.startsWith("tel:") == true) {
            // Drops the four-character "tel:" prefix, so "tel:12345" dials "12345". A null intent
            // skips dialing but the URL is still consumed.
            val substring = url.substring(4)
            val mIntent = NativeActions.buildDialIntent(substring)
            if (null != mIntent) {
                try {
                    startActivity(mIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    LogUtils.e(e.message ?: "")
                }
            }
            return true
        }
        if (url?.startsWith(NativeActions.getDeepLinkPrefix()) == true) {
            // The deep link is handled only while the fragment is attached to an activity. The URL
            // is consumed either way.
            activity?.let { launch ->
                Uri.parse(url)?.let { uri ->
                    NativeActions.handleDeepLink(launch, uri)
                }
            }
            return true
        }
        if (startWebActivity && view != null && url != null) {
            CommonWebActivity.startActivity(view.context, url)
            return true
        }
        // A null URL is checked as an empty string. A failed external launch is only printed, and
        // the URL is still consumed.
        if (NativeActions.shouldOpenExternally(url ?: "")) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun showFragmentContentView() {
        // Arguments are copied into fields before super.showFragmentContentView() runs.
        arguments?.let { bundle ->
            url = bundle.getString("data")
            compareInfo = bundle.getString("compareInfo")
            tradeInInfo = bundle.getString("tradeInInfo")
            hideTitle = bundle.getBoolean("isHideTitle")
            startWebActivity = bundle.getBoolean("STARTWEBACTIVITY")
        }
        super.showFragmentContentView()
        binding?.webFragment = this
        // An "isHideTitle" extra of true on the activity intent wins. Otherwise the title is
        // hidden if the argument asked for it or the initial URL is a community page; for example,
        // argument false and a forum URL gives true.
        hideTitle = if (activity?.intent?.getBooleanExtra("isHideTitle", false) == true) {
            true
        } else {
            (hideTitle ?: false) || isCommunityUrl()
        }
        binding?.rootLayout?.visibility = if (hideTitle == true) View.GONE else View.VISIBLE
        binding?.closeIcon?.setOnClickListener { goBackOrExit() }
        binding?.frameContainer?.setOnClickListener { goBackOrFinish() }
        // The cart button always opens the shopping cart in a new CommonWebActivity.
        binding?.toolbarContainer?.setOnClickListener { context?.let { context -> CommonWebActivity.startAsShoppingCar(context) } }

        // 页面创建完成后刷新购物车数量
        refreshCartCount()

        showRegionPopupWindow()
    }

    /**
     * Calls the base loadPage directly, skipping the pending-load check in this class's override.
     * The init block uses it from its UI-thread callback.
     */
    private fun superLoadPage(url: String) {
        super.loadPage(url)
    }

    private fun isCommunityUrl(): Boolean {
        // Checks the final decorated initial URL, not only the raw argument.
        return getInitialUrl().contains("forum.store.example")
    }

    private fun buildJcartUrl(): String {
        return "https://${NativeActions.getStoreHost()}/jcart"
    }

    /**
     * 检查是否需要弹出国家/地区选择弹窗
     */
    private fun showRegionPopupWindow() {
        // showRegionPopup lives in the companion object, so it is shared by all instances. It is
        // cleared after the first show, which means one request shows one popup.
        if (!showRegionPopup) return
        appService?.showChooseRegionPopupWindow(requireActivity(), webView2, regionPopupInfo) {
            // 优先使用保存的 pendingRegionUrl，否则使用 jcart 页面
            val originalUrl = getPendingRegionUrl().ifEmpty { buildJcartUrl() }
            val newUrl = NativeActions.decorateUrl(UrlNormalizer.normalize(originalUrl))
            webView2.loadUrl(newUrl)
            // Clears the back history after the region reload so the user cannot go back to pages
            // loaded under the old region.
            startClearHistoryTimer()
            ReportWebHelper.reportCrossDomain(newUrl)
        }
        showRegionPopup = false
    }

    /**
     * Null or empty values and counts of zero or less clear and hide the badge. Counts above 99
     * show as "99+", for example "150" gives "99+" and "7" gives "7". Text that does not parse,
     * such as "abc", is only logged, and the badge stays as it was.
     */
    private fun updateBadgeNum(badgeNum: String?) {
        if (badgeNum.isNullOrEmpty()) {
            binding?.titleText?.text = ""
            animateBadgeVisibility(false)
            return
        }
        
        try {
            val num = Integer.parseInt(badgeNum)
            if (num <= 0) {
                binding?.titleText?.text = ""
                animateBadgeVisibility(false)
                return
            }
            binding?.titleText?.text = if (num > 99) "99+" else num.toString()
            animateBadgeVisibility(true)
        } catch (e: NumberFormatException) {
            LogUtils.e("updateBadgeNum: ${e.message}")
        }
    }

    private fun animateBadgeVisibility(isVisible: Boolean) {
        // Shown means fully opaque at its normal place. Hidden means transparent and moved down by
        // dp_8, or by 0 when resources are unavailable.
        val (targetAlpha, startY) = if (isVisible) {
            1f to 0f // 淡入+向上平移到原位置
        } else {
            0f to (resources?.getDimension(R.dimen.dp_8) ?: 0f) // 淡出+向下平移
        }

        binding?.titleText?.apply {
            animate()
                .alpha(targetAlpha)
                .translationY(startY)
                .setDuration(200)
                .start()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setupWebView() {
        // Bridges must be added before super.setupWebView() so they are in place when the base
        // setup runs.
        registerJsBridges()
        super.setupWebView()
    }

    /**
     * On first access, while cachedWebView is null, gets a WebView from obtainWebView, hands it to
     * setWebView and adds cachedWebView to webContainer, filling it. Later accesses return that
     * same view.
     */
    override val webView2: WebView
        get() {
            if (cachedWebView == null) {
                val obtainWebView = obtainWebView()
                setWebView(obtainWebView)
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding?.webContainer?.addView(cachedWebView, layoutParams)
            }
            return cachedWebView!!
        }

    private fun obtainWebView(): WebView {
        // Uses the shared WebViewManager pool, and falls back to a fresh WebView on this
        // fragment's context when the pool gives none.
        val webView = WebViewManager.obtainWebView()
            ?: return WebView(requireContext())
        val parent = webView.parent as? ViewGroup
        // A pooled view may still be attached elsewhere, and a view cannot have two parents, so
        // its old parent is emptied first.
        parent?.removeAllViews()
        // A view built on a MutableContextWrapper is rebased onto this fragment's context. Any
        // other context is left as it is.
        val contextWrapper = webView.context as? MutableContextWrapper ?: return webView
        contextWrapper.setBaseContext(context)
        return webView
    }

    override fun loadPage(url: String?) {
        // Before the init block's cookie sync finishes, the requested URL is dropped and only the
        // pendingLoad flag is kept. The deferred load later uses getInitialUrl(), not this url.
        if (pageLoaded) {
            super.loadPage(url)
            return
        }
        // 初始化完成前只记录加载请求
        pendingLoad = true
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun registerJsBridges() {
        // Without a context, no bridge is added at all.
        val currentContext = context ?: return
        addJsInterface(
            OnePlusClientDeviceJS::class.java.simpleName, OnePlusClientDeviceJS(
                WeakReference(currentContext)
            )
        )
        addJsInterface(
            OnePlusClientErrorJS::class.java.simpleName, OnePlusClientErrorJS()
        )
        // When SdkSettings.config is set, the SDK bridge is registered under the
        // OnePlusClientBaseJS name, so pages call the same name in both modes.
        if (SdkSettings.config != null) {
            addJsInterface(
                OnePlusClientBaseJS::class.java.simpleName,
                OnePlusClientBaseSdkJS(WeakReference(this)),
            )
        } else {
            // An appType of 0 picks OnePlusClientBaseJS, and any other value picks
            // WebFragmentJsBridge. The chosen bridge is kept in jsBridge so
            // shouldOverrideUrlLoading can update its URL.
            val baseBridge: OnePlusClientBaseJS = if (HostRegistry.getHostBridge().appType == 0) {
                OnePlusClientBaseJS(WeakReference(this))
            } else {
                WebFragmentJsBridge(WeakReference(this))
            }
            jsBridge = baseBridge
            baseBridge.setCurrentUrl(getInitialUrl())
            addJsInterface(
                OnePlusClientBaseJS::class.java.simpleName,
                baseBridge,
            )
        }
        addJsInterface(
            OnePlusClientUserJS::class.java.simpleName, OnePlusClientUserJS(
                WeakReference(currentContext)
            )
        )
        // The store bridge gets compareInfo and tradeInInfo as they are at registration time.
        // MallJsBridge is used in SDK mode and OnePlusClientStoreJS otherwise, both under the same
        // name.
        if (SdkSettings.config != null) {
            addJsInterface(
                OnePlusClientStoreJS::class.java.simpleName,
                MallJsBridge(WeakReference(this), compareInfo, tradeInInfo),
            )
        } else {
            addJsInterface(
                OnePlusClientStoreJS::class.java.simpleName,
                OnePlusClientStoreJS(WeakReference(this), compareInfo, tradeInInfo),
            )
        }
        addJsInterface(
            OnePlusClientUiJS::class.java.simpleName,
            OnePlusClientUiJS()
        )
        addJsInterface(
            OnePlusAnalyticsWebJs::class.java.simpleName,
            OnePlusAnalyticsWebJs()
        )
        // CmyAppJsBridge exists only without SDK config, and removeJsBridges checks the same
        // condition.
        if (SdkSettings.config == null) {
            addJsInterface(
                CmyAppJsBridge::class.java.simpleName,
                CmyAppJsBridge("category")
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun removeJsBridges() {
        if (null == context) return
        removeJsInterface(OnePlusClientDeviceJS::class.java.simpleName)
        removeJsInterface(OnePlusClientErrorJS::class.java.simpleName)
        removeJsInterface(OnePlusClientBaseJS::class.java.simpleName)
        removeJsInterface(OnePlusClientUserJS::class.java.simpleName)
        removeJsInterface(OnePlusClientStoreJS::class.java.simpleName)
        removeJsInterface(OnePlusClientUiJS::class.java.simpleName)
        removeJsInterface(OnePlusAnalyticsWebJs::class.java.simpleName)
        if (SdkSettings.config == null) {
            removeJsInterface(CmyAppJsBridge::class.java.simpleName)
        }
    }

    override fun onProgressUpdate(progress: Int?) {
        super.onProgressUpdate(progress)

        // A null progress counts as 0. The loading view hides once progress passes 20, for example
        // at 21 but not at 20.
        if (progress ?: 0 > 20) {
            hideLoadingView()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Looked up once when the fragment is constructed. A null service means the region popup is
     * never shown.
     */
    private val appService: IAppService? =
        HTAliasRouter.getInstance().getService(IAppService::class.java)

    private fun startClearHistoryTimer() {
        // Counts down 2000 ms with a tick every 500 ms. The ticks only log, and the history is
        // cleared when the countdown finishes.
        object : CountDownTimer(2000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.i("onTick: $millisUntilFinished")
            }

            override fun onFinish() {
                webView2.clearHistory()
            }
        }.start()
    }

    var url: String? = ""
    var compareInfo: String? = ""
    var tradeInInfo: String? = ""
    private var hideTitle: Boolean? = false

    /**
     * Becomes true only in the init block's UI-thread callback, after cookies are synced.
     */
    private var pageLoaded: Boolean = false
    /**
     * Records that loadPage was called before pageLoaded became true.
     */
    private var pendingLoad: Boolean = false

    @MainThread
    private fun initAddressUpdateObserver() {
        // Blank address keys are dropped. Any other key is turned into a script that runs in the
        // page.
        val disposable = RxBus.get().receiveEvent(
            "rx_event_update_current_address",
            String::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotBlank() }
            .subscribe { addressKeySuffix ->
                evaluateScript(accAddressInfoScript(addressKeySuffix)) {}
            }
        disposable.addTo(pendingDisposables)
    }

    @MainThread
    private fun initShopCartBadgeObserver() {
        // Each badge value goes to updateBadgeNum on the main thread. Stream errors are printed
        // instead of being thrown.
        val disposable = RxBus.get().receiveEvent(
            "rx_event_update_cart_badge",
            String::class.java
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::updateBadgeNum)
            .subscribe(
                Functions.emptyConsumer(),
                RxAction.errorPrint("--initShopCartBadgeObserver--")
            )
        disposable.addTo(pendingDisposables)
    }

    @MainThread
    private fun initUserActionObserver() {
        val disposable = RxBus.get().receiveEvent(
            "rx_event_update_user_action_status_changed",
            BottomEntity::class.java
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bottomEntity ->
                evaluateScript(userActionChangedScript(GsonUtils.toJson(bottomEntity))) {}
            }
            .subscribe(
                Functions.emptyConsumer(),
                RxAction.errorPrint("initAddAddressSuccessObserver")
            )
        disposable.addTo(pendingDisposables)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun initEvaluateJsObserver() {
        val disposable = RxBus.get().receiveEvent(
            "rx_event_evaluate_javascript",
            String::class.java
        ).filter {
            return@filter it.isNotEmpty()
        }.observeOn(AndroidSchedulers.mainThread()).doOnNext { js ->
            evaluateScript(js,null)
        }.subscribe(
            Functions.emptyConsumer(),
            RxAction.errorPrint("--obsRxEventEvaluateJs--")
        )
        disposable.addTo(pendingDisposables)
    }

    @MainThread
    private fun initLoginObserver() {
        // loginStateChanges() may return null, and then no observer is added. throttleFirst lets
        // the first change in each 500 ms window through and drops the rest. Detached fragments
        // skip the reload.
        val disposable = LoginSession.loginStateChanges()?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.filter {
                return@filter this.isAdded
            }?.observeOn(AndroidSchedulers.mainThread())?.doOnNext {
                reloadOnLogin()
            }?.subscribe(
                Functions.emptyConsumer(),
                RxAction.errorPrint("initLoginObserver")
            )
        disposable?.addTo(pendingDisposables)
    }

    private fun reloadOnLogin() {
        // Cookies are synced before the reload so the page gets the new login state.
        NativeActions.syncCookies()
        webView2.reload()
    }

    @MainThread
    private fun initAddAddressObserver() {
        val disposable = RxBus.get().receiveEvent(
            "rx_event_add_address",
            AddressResponse::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { evaluateScript(clientAddressSuccessScript()) {} }
            .subscribe(
                Functions.emptyConsumer(),
                RxAction.errorPrint("initAddAddressSuccessObserver")
            )
        disposable.addTo(pendingDisposables)
    }

    /**
     * Runs at construction, before any view exists. The cookie sync runs in the background, and
     * pageLoaded is flipped on the UI thread, where a deferred load also runs.
     */
    init{
        doAsync {
            NativeActions.syncCookies()
            runOnUiThread {
                pageLoaded = true
                // 补上初始化完成前被推迟的加载
                if (pendingLoad) {
                    superLoadPage(getInitialUrl())
                }
            }
        }

        // The subscriptions are created here, so they are active for the fragment's whole
        // lifetime, not only while its view exists.
        initEvaluateJsObserver()
        initLoginObserver()
        initAddAddressObserver()
        initAddressUpdateObserver()
        initShopCartBadgeObserver()
        initUserActionObserver()
    }

    private fun refreshCartCount() {
        // Unlike updateBadgeNum, the count is not capped at "99+" and not animated, so 150 shows
        // as "150".
        val cartCount = NativeActions.getCartCount()
        // 显示购物车数量
        // 只有当数量大于0时才显示，否则显示空字符串
        if (cartCount > 0) {
            binding?.titleText?.text = cartCount.toString()
        } else {
            binding?.titleText?.text = ""
        }
    }

    override fun getInitialUrl(): String {
        val candidate = url.takeUnless { it.isNullOrEmpty() }
            ?: activity?.intent?.getStringExtra("data")
        val safeUrl = candidate.takeUnless { it.isNullOrEmpty() }
            ?: buildJcartUrl()
        return NativeActions.decorateUrl(UrlNormalizer.normalize(safeUrl))
    }

    companion object {
        /**
         * Process-wide region state, shared by every WebFragment and set from outside through the
         * setters below.
         */
        private var pendingRegionUrl: String = ""
        private var showRegionPopup: Boolean = false
        private var regionPopupInfo: String = ""

        fun getPendingRegionUrl(): String = pendingRegionUrl
        fun setShowRegionPopup(v: Boolean) { showRegionPopup = v }
        fun setPendingRegionUrl(v: String) { pendingRegionUrl = v }
        fun setRegionPopupInfo(v: String) { regionPopupInfo = v }

        /**
         * The keys written here match those read in showFragmentContentView ("data",
         * "compareInfo", "tradeInInfo", "isHideTitle", "STARTWEBACTIVITY").
         */
        fun newInstance(url: String, title: String, compareInfo: String?, tradeInInfo: String?, isHideTitle: Boolean, isStartWebActivity: Boolean): WebFragment {
            val frag = WebFragment()
            val bundle = Bundle()
            bundle.putString("data", url)
            bundle.putString("title", title)
            bundle.putString("compareInfo", compareInfo)
            bundle.putString("tradeInInfo", tradeInInfo)
            bundle.putBoolean("isHideTitle", isHideTitle)
            bundle.putBoolean("STARTWEBACTIVITY", isStartWebActivity)
            frag.arguments = bundle
            return frag
        }
    }

}
