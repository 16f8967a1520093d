/*
 * Hosts a web page in a fragment and decides, from the launch URL and configured whitelists, how
 * much native access the page gets. onCreate reads launch data from the activity intent or the
 * fragment arguments. After inflation, an optional network-consent dialog gates initWebViewParams,
 * which either configures and loads the WebView or shows an open-in-browser fallback. Whitelisted
 * pages get the bridge, analytics and night-mode JavaScript interfaces. allowJsBridge is
 * re-checked whenever the page URL changes and gates bridge and analytics calls.
 * BrowserWebViewClient sends telephone, custom-scheme and intent links to other apps, and
 * LiveDataBus events connect the page to login, account deactivation and comment publishing.
 */
package com.oplus.community.jsbridge.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewClientCompat
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.panel.StickerPanelFragment
import com.dalreren.perftest.createAccountDeletionHelper
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.Analytics
import androidx.activity.OnBackPressedCallback
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadCallbacks
import com.dalreren.perftest.DownloadInfo
import com.dalreren.perftest.ImagePatterns
import androidx.activity.result.contract.ActivityResultContract
import com.dalreren.perftest.LoadingDialogFragment
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.ShareDataHelper
import androidx.activity.result.ActivityResultLauncher
import com.dalreren.perftest.CommunityRequestInfo
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.WebCacheManager
import com.oplus.community.account.repository.AccountDeactivationRepository
import com.oplus.community.account.util.AccountDeletionHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.fragment.OrbitBottomSheetDialogFragment
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.entity.JsShareData
import com.oplus.community.common.entity.JsThreadInfo
import com.oplus.community.common.entity.JsTransferData
import com.oplus.community.common.utils.ensureHttps
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.common.utils.isUserOfUS
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.datastore.DataStore
import com.oplus.community.jsbridge.R
import com.oplus.community.jsbridge.bridge.ComBridge
import com.oplus.community.jsbridge.bridge.ComBridgeCallback
import com.oplus.community.jsbridge.bridge.ComBridgeHandler
import com.oplus.community.jsbridge.bridge.ToolbarInfo
import com.oplus.community.jsbridge.databinding.FragmentWebBrowserOpBinding
import com.oplus.community.jsbridge.entity.DownLoadMediaFileHelper
import com.oplus.community.jsbridge.entity.JsVideoHelper
import com.oplus.community.jsbridge.entity.WebViewLifecycleObserver
import com.oplus.community.jsbridge.utils.DataUrl
import com.oplus.community.jsbridge.utils.WebViewUtils
import com.oplus.community.jsbridge.utils.topDomainUnderRegistrySuffix
import com.oplus.community.jsbridge.viewmodel.WebViewModel
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.media.MediaSavePermissionHelper
import com.oplus.community.resources.R.string
import com.support.dialog.R.style
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.io.encoding.Base64
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Extends the generic Hilt_WebBrowserOpFragment base with this layout's binding type; mBinding
 * comes from that base and is null-checked before each use. Because the class is open, a subclass
 * can change the bridge name through getJsBridgeName.
 */
@AndroidEntryPoint
open class WebBrowserOpFragment : Hilt_WebBrowserOpFragment<FragmentWebBrowserOpBinding>() {

    companion object {
        private const val TAG = "WebBrowser"
        const val JS_TO_APP_EVENT = "AnalyticsWebInterface"
        const val FILE_CHOOSER_RESULT_CODE = 100000
        /**
         * Name under which the ComBridge from obtainBridge is exposed to page scripts, unless a
         * subclass overrides getJsBridgeName.
         */
        const val JS_NATIVE_BRIDGE = "HeytapNativeApi"
        const val JS_HEYTAP_THEME = "HeytapTheme"

        /**
         * Process-wide and volatile, so once any instance's consent dialog is accepted, later
         * instances skip the dialog and load directly; the shown code only ever sets it to true.
         */
        @Volatile
        private var hasShownNetworkPermissionDialog = false
    }

    @Inject
    lateinit var accountDeactivationRepository: AccountDeactivationRepository

    /**
     * Sent as the Referer header on the first load when the launch data provides refererHeader.
     */
    private var referer: String? = null
    private var originUrl: String? = null
    /**
     * Hides the toolbar only when the special-whitelist setup runs. It is set from launch data or,
     * failing that, from the app=hideToolbar text in the URL.
     */
    private var isHideToolbar = false
    private var showOpenWithBrowser = false
    private var showTitle = true
    private var independentTitle: String? = null
    private var isHomeTab = false
    private var globalPresenter: AttachmentPresenter? = null
    private var shareDataHelper: ShareDataHelper? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Launch flag that lets a URL load even when neither whitelist matches it, but only with the
     * normal settings and no bridge interfaces.
     */
    private var white = false
    /**
     * Results of matching the launch URL against the two whitelists. The special result selects
     * full bridge setup; the normal result also decides whether the page's file input gets a
     * native picker.
     */
    private var whiteUrlForSpecial = false
    private var whiteUrlForNormal = false
    /**
     * Starts true and is recomputed by setupWebView for each new page URL. AnalyticsWebInterface
     * and the ComBridge gate read it, so navigating away from a special-whitelisted page turns
     * native calls off.
     */
    private var allowJsBridge = true
    /**
     * Last URL that setupWebView evaluated; it lets repeated progress callbacks for the same page
     * skip the whitelist check.
     */
    private var mCurrentUrl: String? = null
    /**
     * True when a test domain rewrote the URL. It forces the special setup and keeps the bridge
     * usable regardless of allowJsBridge.
     */
    private var hasDirectLoad = false
    /**
     * Read from the isHideToolbar query parameter in modifyStatusBar and applied in
     * onViewInflated, independently of isHideToolbar.
     */
    private var hideToolbar = false
    /**
     * Each entry is written against the launch URL's domain before the page loads.
     */
    private var cookies: Array<String>? = null
    private var hasFitsSystemWindows = true
    /**
     * When true, initWebViewParams does not fetch a presenter from AccountManager2. The flag is
     * also passed to BrowserWebViewClient for its external-app decisions.
     */
    private var hasLocalSettings = false
    private val analyticsWebInterface by lazy { AnalyticsWebInterface() }
    private var loadingDialogFragment: LoadingDialogFragment? = null
    private val viewModel by viewModels<WebViewModel>()
    internal var mediaSavePermissionHelper: MediaSavePermissionHelper? = null
    private var downLoadMediaFileHelper = DownLoadMediaFileHelper()
    /**
     * Kept so that setupWebView can push later allowJsBridge values into the client.
     */
    private var webViewClient: BrowserWebViewClient? = null
    private var jsVideoHelper: JsVideoHelper? = null
    /**
     * Set by obtainBridge. The back callback reads it to detect deactivation, and
     * WebViewLifecycleObserver reads it through a property reference.
     */
    private var comBridgeCallback: ComBridgeCallback? = null

    private var pickFileLauncher: ActivityResultLauncher<Unit>? = null

    /**
     * Lazy, so the injected lateinit repository is read only on first use, after injection. The
     * lambda lets the helper show or hide this fragment's loading dialog.
     */
    private val accountDeletionHelper by lazy {
        createAccountDeletionHelper({ showLoading(it) }, accountDeactivationRepository)
    }

    /**
     * Starts disabled, so back presses reach the activity. doUpdateVisitedHistory enables it while
     * the WebView has history, and the account-deactivation event enables it as well. When it is
     * enabled and the bridge reports a deactivated account, the process ends instead of navigating
     * back.
     */
    private val mOnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (comBridgeCallback?.isAccountDeactivated() == true) {
                killAppProcess()
                return
            }
            if (mBinding?.webView?.canGoBack() == true) {
                mBinding?.webView?.goBack()
            }
        }
    }

    // 评论发送弹窗
    private var commentBottomSheetDialogFragment: OrbitBottomSheetDialogFragment? = null

    /**
     * Result contract for the page's file input. It offers an openable-document picker through a
     * chooser and returns the picked URIs, which initRegister forwards to the WebView's pending
     * callback.
     */
    inner class PickUploadFile : ActivityResultContract<Unit, Array<Uri>?>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            val fileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
            fileIntent.setType("*/*")
            fileIntent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "image/png",
                    "image/jpeg",
                    "application/zip",
                    "text/html",
                    "text/plain",
                    "application/pdf",
                    "text/xml",
                    "video/mp4"
                )
            )
            // Wrapping the request in ACTION_CHOOSER lets the user choose which app handles it.
            return Intent(Intent.ACTION_CHOOSER).apply { putExtra(Intent.EXTRA_INTENT, fileIntent) }
        }

        /**
         * Multiple selections arrive in clipData and a single one in data. Picking two files gives
         * a two-element array from clipData; one file gives a one-element array from dataString. A
         * cancelled picker or missing data gives null, which is still passed to the WebView
         * callback.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
            return if ((resultCode == Activity.RESULT_OK) && (intent != null)) {
                val clipData = intent.clipData
                if (clipData != null) {
                    val count = clipData.itemCount
                    Array(count) { i ->
                        clipData.getItemAt(i).uri
                    }
                } else {
                    intent.dataString?.let { arrayOf(Uri.parse(it)) }
                }
            } else {
                null
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_browser_op
    }

    /**
     * Recreates the hosting activity only when the UI mode differs from the flag captured in
     * onViewInflated, so a light/dark switch rebuilds the page with the new theme.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (switchLightOrDarkModel()) {
            getAvailableContext()?.recreate()
        }
    }

    /**
     * Order matters here. Launch data is read first because modifyStatusBar parses originUrl, and
     * the file-picker launcher is registered while the fragment is still being created, as the
     * activity result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataForTransport()
        initRegister()
        modifyStatusBar()
    }

    /**
     * The browser menu item is inflated only when the launch data set showOpenWithBrowser.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (showOpenWithBrowser) {
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(R.menu.menu_browser, menu)
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    /**
     * Dismisses any share UI the share helper opened, before the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareDataHelper?.dismissShare()
    }

    /**
     * Removes the three interfaces that setupWebViewForSpecial may have added, then has
     * WebViewUtils destroy the WebView inside clWebView, all before the base view teardown runs.
     */
    override fun onDestroyView() {
        mBinding?.let { binding ->
            binding.webView.apply {
                removeJavascriptInterface(getJsBridgeName())
                removeJavascriptInterface(JS_TO_APP_EVENT)
                removeJavascriptInterface(JS_HEYTAP_THEME)
            }

            WebViewUtils.destroyWebView(binding.clWebView, binding.webView)
        }

        super.onDestroyView()
    }

    /**
     * Open-with-browser uses the WebView's current URL, which may differ from originUrl after
     * navigation; the event is consumed even when no URL is loaded yet. The home button finishes
     * the whole activity rather than going back in history.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.open_with_browser -> {
                mBinding?.webView?.url?.let {
                    openWithBrowser(it)
                }
                return true
            }

            android.R.id.home -> {
                activity?.finish()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Binding the callback to viewLifecycleOwner removes it together with the view, so a recreated
     * view registers it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            mOnBackPressedCallback
        )
    }

    /**
     * Runs once the binding exists. The UI mode flag stored here is what onConfigurationChanged
     * compares against, and -1 is kept when no activity is available. Loading starts from
     * showAccessNetworkDialog, which may defer initWebViewParams until the user allows network
     * access.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentWebBrowserOpBinding) {
        Logger5.d(TAG, "onViewInflated")
        binding.root.fitsSystemWindows = hasFitsSystemWindows
        viewModel.currentUiModeFlag = getAvailableContext()?.let { ArticleEventParams.getUiModeFlag(it) } ?: -1
        // The fragment is passed only for home tabs. mediaSavePermissionHelper stays null if
        // onCreate had no activity, and then every save path below does nothing.
        mediaSavePermissionHelper?.requestStoragePermission(if (isHomeTab) this else null)
        // The helper receives a lambda, so it resolves the activity at share time and gets null
        // once the fragment is detached.
        shareDataHelper = ShareDataHelper { this.getAvailableContext() }

        getAvailableContext()?.let {
            jsVideoHelper = JsVideoHelper()
            jsVideoHelper?.initVideoParams(it, binding.webView)
        }

        setupToolbar(binding.toolbar)
        showAccessNetworkDialog(binding)
        if (hideToolbar) {
            binding.toolbar.isVisible = false
        }
        initObserver()
    }

    /**
     * Called on every progress update with the WebView's current URL, but acts only when the URL
     * has changed. For example, moving from a special-whitelisted page to an unlisted host sets
     * allowJsBridge to false. That stops AnalyticsWebInterface calls and, unless hasDirectLoad is
     * set, the ComBridge. A null URL is recorded but leaves the flag unchanged.
     */
    private fun setupWebView(urlHttp: String?) {
        if (mCurrentUrl != urlHttp) {
            mCurrentUrl = urlHttp
            if (urlHttp != null) {
                allowJsBridge =
                    WebViewUtils.isWhiteUrlForSpecial(urlHttp, globalPresenter?.getGlobalSettings())
                webViewClient?.setWhiteUrlForSpecial(allowJsBridge)
            }
        }
    }

    /**
     * Cookies are stored on the leading-dot form of the domain returned by
     * topDomainUnderRegistrySuffix, so they apply to its subdomains too. flush writes them to
     * persistent storage.
     */
    private fun syncCookie(urlList: List<String>, cookie: String) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        urlList.forEach {
            val domain = it.topDomainUnderRegistrySuffix()
            manager.setCookie(".$domain", cookie)
        }
        manager.flush()
    }

    /**
     * Every launch cookie is written against the single launch URL; with no cookies in the launch
     * data, nothing is written.
     */
    private fun syncCookies(urlHttp: String) {
        val urlList = listOf(urlHttp)
        cookies?.forEach {
            syncCookie(urlList, it)
        }
    }

    /**
     * Re-reads launch data, then stops silently when no URL resolves. Cookies are synced before
     * any load, and whitelist flags are computed only for schemes that WebViewUtils accepts. Then
     * a branch is chosen: the special whitelist or a test domain gets special settings with all
     * bridges; the normal whitelist or the white flag gets normal settings; anything else shows
     * the open-in-browser tips. For example, a URL matching only the normal list, with white
     * false, loads with JavaScript but no bridge interfaces.
     */
    private fun initWebViewParams(binding: FragmentWebBrowserOpBinding) {
        WebView.setWebContentsDebuggingEnabled(false)
        getDataForTransport()
        getUrlByParseScheme()?.takeIf { it.isNotEmpty() }?.let { urlHttp ->
            syncCookies(urlHttp)

            if (!hasLocalSettings) {
                globalPresenter = AccountManager2.obtainGlobalPresenter()
            }
            val globalSettings = globalPresenter?.getGlobalSettings()
            if (WebViewUtils.isAvailableScheme(urlHttp)) {
                whiteUrlForSpecial = WebViewUtils.isWhiteUrlForSpecial(urlHttp, globalSettings)
                whiteUrlForNormal = WebViewUtils.isWhiteUrlForNormal(urlHttp, globalSettings)
            }

            Logger5.i(
                TAG,
                "initData whiteUrlForNormal:$whiteUrlForNormal white:$white whiteUrlForSpecial:$whiteUrlForSpecial"
            )

            getRealUrl(urlHttp).let {
                hasDirectLoad = it.second
                // it.second is the test-domain flag, so a rewritten URL always loads with the
                // special settings, even when no whitelist matches it.
                if (whiteUrlForNormal || white || whiteUrlForSpecial || it.second) {
                    if (whiteUrlForSpecial || it.second) {
                        setupWebViewForSpecial(binding)
                    } else {
                        setupWebViewForNormal(binding)
                    }
                    setWebThemeAndClient(binding)
                    loadDataWithTheme(binding, it.first)
                } else {
                    setOpenWithBrowserState(binding, urlHttp)
                }
            }

            // Reloading after login lets the page pick up the new session; observation ends with
            // the view lifecycle.
            LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
                binding.webView.reload()
            }
        }
    }

    /**
     * 测试用：key_test_h5_domain（可为 ip 或域名）不为空时，
     * 用它替换原链接的 scheme 与域名，只保留原链接的 path
     */
    private fun getRealUrl(oldUrl: String): Pair<String, Boolean> {
        val testDomain =
            DataStore.getPreference("key_test_h5_domain", "")
        var url = oldUrl
        val hasTestDomain = testDomain.isNotEmpty()
        if (hasTestDomain) {
            val newUri = Uri.parse(url)
            url = (if (!testDomain.startsWith("http")) "https://" else "") +
                testDomain + newUri.path
            Logger5.d(TAG, "testDomain:$url")
        }
        return Pair(url, hasTestDomain)
    }

    /**
     * Normal pages get JavaScript and DOM storage but lose the bridge and analytics interfaces,
     * which undoes any earlier special setup on this WebView. The theme interface is not removed
     * here. Long-press image saving is still offered.
     */
    private fun setupWebViewForNormal(binding: FragmentWebBrowserOpBinding) {
        WebViewUtils.setWebViewSettingsForNormal(
            binding.webView, enableJavaScript = true,
            domStorageEnabled = true
        )
        binding.webView.apply {
            removeJavascriptInterface(getJsBridgeName())
            removeJavascriptInterface(JS_TO_APP_EVENT)
            addLongClickListener(this)
        }
    }

    /**
     * Only image hits are consumed. For an image, or an image inside a link, the listener returns
     * true and offers to save extra, the image's URL or data URL. Any other hit, or a thrown
     * exception, returns false so the WebView's default long-press behavior runs.
     */
    private fun addLongClickListener(webView: WebView) {
        webView.setOnLongClickListener {
            try {
                val click = webView.hitTestResult
                val type = click.type
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                    type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    val data = click.extra
                    data?.let {
                        handleLongPressEvent(it)
                    }
                    return@setOnLongClickListener true
                }
            } catch (_: Exception) {
            }
            false
        }
    }

    /**
     * The dialog is built only while an activity is available; choosing OK hands the raw URL or
     * data URL to saveImage.
     */
    private fun handleLongPressEvent(data: String) {
        getAvailableContext()?.let { context ->
            val builder = COUIAlertDialogBuilder(context, style.COUIAlertDialog_BottomAssignment)
            builder.setTitle(string.nova_community_official_group_save_image_text)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    saveImage(data)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Base64 images are first saved to media storage, and the resulting URI is shared as an image.
     * Otherwise a link share is sent, with the image URL attached only when it fully matches
     * ImagePatterns.imagePattern. A non-matching value shares the link with no image.
     */
    private fun callSystemShare(shareData: JsShareData) {
        if (shareData.isBase64()) {
            shareData.image?.let {
                mediaSavePermissionHelper?.saveBase64Image(it) { uri ->
                    shareDataHelper?.shareImage("", uri.toString())
                }
            }
        } else {
            val img = shareData.image?.takeIf {
                ImagePatterns.imagePattern.matcher(it).matches()
            }
            shareDataHelper?.shareLink(
                title = shareData.title,
                describe = shareData.describe,
                url = shareData.linkUrl,
                isH5 = true,
                imageUrl = img
            )
        }
    }

    /**
     * Returns the activity only while the fragment is added and not detached. Callers use it so
     * that callbacks arriving after detachment do nothing.
     */
    private fun getAvailableContext() = if (isAdded && !isDetached) {
        activity
    } else {
        null
    }

    /**
     * Special pages get the special WebView settings plus three interfaces: the ComBridge under
     * getJsBridgeName, analytics under JS_TO_APP_EVENT and night mode under JS_HEYTAP_THEME.
     * Third-party cookies are accepted for this WebView only. When isHideToolbar is set, the
     * toolbar is hidden here; the normal path does not hide it.
     */
    private fun setupWebViewForSpecial(binding: FragmentWebBrowserOpBinding) {
        if (isHideToolbar) {
            binding.toolbar.visibility = View.GONE
        }
        binding.webView.apply {
            WebViewUtils.setWebViewSettingsForSpecial(this)
            addJavascriptInterface(obtainBridge(binding), getJsBridgeName())
            addJavascriptInterface(analyticsWebInterface, JS_TO_APP_EVENT)
            addJavascriptInterface(NightModeInterface(), JS_HEYTAP_THEME)
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
    }

    open fun getJsBridgeName(): String {
        return JS_NATIVE_BRIDGE
    }

    /**
     * Reads the same keys as getDataForArguments, but from the activity intent; keys absent from
     * the intent take the defaults shown, overwriting earlier values.
     */
    private fun getDataForIntent() {
        getAvailableContext()?.intent?.let {
            referer = it.getStringExtra("refererHeader")
            isHideToolbar = it.getBooleanExtra("hasHideToolbar", false)
            showOpenWithBrowser = it.getBooleanExtra("showOpenWithBrowser", false)
            showTitle = it.getBooleanExtra("showTitle", true)
            independentTitle = it.getStringExtra("independentTitle")
            isHomeTab = it.getBooleanExtra("hasHomeTab", false)
            white = it.getBooleanExtra("white", false)
            cookies = it.getStringArrayExtra("cookies")
            hasFitsSystemWindows = it.getBooleanExtra("hasFitsSystemWindows", true)
            hasLocalSettings = it.getBooleanExtra("hasLocalSettings", false)
        }
    }

    private fun getDataForArguments() {
        arguments?.let {
            referer = it.getString("refererHeader")
            isHideToolbar = it.getBoolean("hasHideToolbar", false)
            showOpenWithBrowser = it.getBoolean("showOpenWithBrowser", false)
            showTitle = it.getBoolean("showTitle", true)
            independentTitle = it.getString("independentTitle")
            isHomeTab = it.getBoolean("hasHomeTab", false)
            white = it.getBoolean("white", false)
            cookies = it.getStringArray("cookies")
            hasFitsSystemWindows = it.getBoolean("hasFitsSystemWindows", true)
            hasLocalSettings = it.getBoolean("hasLocalSettings", false)
        }
    }

    /**
     * The intent's url wins; fragment arguments are consulted only when it is null or empty. If
     * neither source has a url, no other launch field is read and all fields keep their current
     * values. The hide-toolbar check runs in every case.
     */
    private fun getDataForTransport() {
        originUrl = getAvailableContext()?.intent?.getStringExtra("url")
        if (!originUrl.isNullOrEmpty()) {
            getDataForIntent()
        } else {
            originUrl = arguments?.getString("url")
            if (!originUrl.isNullOrEmpty()) {
                getDataForArguments()
            }
        }
        setHideToolbarState()
    }

    /**
     * A launch flag of true is kept. Otherwise the flag becomes true when originUrl contains the
     * app=hideToolbar text anywhere, including inside a query value.
     */
    private fun setHideToolbarState() {
        if (!isHideToolbar) {
            isHideToolbar = originUrl?.contains("app=hideToolbar") ?: false
        }
    }

    /**
     * Builds headers from two independent inputs. With a referer and a US site, the map holds
     * Referer plus the entry that CommunityRequestInfo.putSite adds; with a referer only, it holds
     * just Referer. With a US site only, it holds the site entry, falling back to a plain loadUrl
     * if putSite left the map empty. With neither, a plain loadUrl is used, and a null url loads
     * nothing.
     */
    private fun loadDataWithTheme(binding: FragmentWebBrowserOpBinding, url: String?) {
        url?.let {
            val isUsSite = hasSiteOfUS()
            val header: MutableMap<String, String>? = referer?.let { ref ->
                mutableMapOf("Referer" to ref)
            }
            header?.let { headers ->
                if (isUsSite) {
                    CommunityRequestInfo.putSite(headers, true)
                }
                binding.webView.loadUrl(it, headers)
            } ?: run {
                val headers = if (isUsSite) {
                    mutableMapOf<String, String>().also { CommunityRequestInfo.putSite(it, true) }
                } else {
                    null
                }
                headers?.takeIf { !it.isEmpty() }?.let { headers ->
                    binding.webView.loadUrl(it, headers)
                } ?: run {
                    binding.webView.loadUrl(it)
                }
            }
        }
    }

    /**
     * Only global builds can count as the US site, through the user's region check or
     * SiteSelectionHelper's flag; other builds always return false.
     */
    private fun hasSiteOfUS(): Boolean =
        if (AppConfigHolder2.isGlobalVersion()) {
            isUserOfUS() || SiteSelectionHelper.isSiteFlagE()
        } else {
            false
        }

    /**
     * Example: a launch url of " example.org/p " is trimmed and, having no scheme, is passed
     * through ensureHttps. A url that already has any scheme, such as tel: or a custom one, is
     * returned trimmed but otherwise unchanged. A null originUrl gives null.
     */
    private fun getUrlByParseScheme(): String? {
        val trimmedUrl = originUrl?.trim()
        val uri = trimmedUrl?.let { Uri.parse(it) }
        return if (uri?.scheme.isNullOrEmpty()) {
            trimmedUrl?.ensureHttps()
        } else {
            trimmedUrl
        }
    }

    /**
     * Navigation policy for the WebView. It keeps the back callback in step with history, routes
     * non-web links to other apps and lets WebCacheManager answer resource requests.
     */
    private class BrowserWebViewClient(
        private val onBackPressedCallback: OnBackPressedCallback,
        private val hasLocalSettings: Boolean
    ) : WebViewClientCompat() {

        private var whiteUrlForSpecial = false
        /**
         * Holds the last open-app prompt, so a newer prompt replaces it instead of stacking on
         * top.
         */
        private var alertDialog: AlertDialog? = null
        fun setWhiteUrlForSpecial(value: Boolean) {
            whiteUrlForSpecial = value
        }

        /**
         * Enables the back callback while the WebView can go back and disables it otherwise; a
         * null view disables it.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            onBackPressedCallback.isEnabled = view?.canGoBack() ?: false
        }

        /**
         * Checks run in order, and the first match decides; returning false lets the WebView load
         * the URL itself. For example, tel:5551234 is split to 5551234 and opened through openUri
         * only if WebViewUtils accepts the number. An http or https link not claimed by
         * UriParamParser stays in the WebView. An app-scheme link whose host matches the base URL
         * opens directly, and any other non-http scheme asks the user first.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url
            if (isTelUri(url)) {
                // The returns inside runCatching leave shouldOverrideUrlLoading directly, because
                // runCatching is inline; getOrDefault(false) is reached only when something in the
                // block throws.
                return runCatching {
                    val phoneNumber = url.toString().split(":")[1]
                    if (WebViewUtils.isAvailablePhoneNumber(phoneNumber)) {
                        openUri(url, view.context)
                        return true
                    } else {
                        return false
                    }
                }.onFailure {
                    Logger5.d(TAG, "call tel error")
                }.getOrDefault(false)
            } else if (UriParamParser.tryOpenExternalApp(view.context, request.url, hasLocalSettings) {
                    isRedirectRequest(request, it)
                }) {
                return true
            } else if (isHttpUri(url)) {
                return false
            } else if (isAppSchemeUri(url)) {
                openUri(request.url, view.context)
                return true
            } else if (isNonHttpScheme(request.url)) {
                showOpenAppDialog(request.url, view.context)
                return true
            }
            return false
        }

        private fun isRedirectRequest(request: WebResourceRequest, url: String): Boolean {
            return request.isRedirect
        }

        /**
         * Shows the raw URI as the message so the user sees what will be opened; OK opens it, and
         * Cancel only closes the dialog.
         */
        private fun showOpenAppDialog(uri: Uri, context: Context) {
            alertDialog?.dismiss()
            alertDialog = COUIAlertDialogBuilder(context)
                .setTitle(context.getString(string.allow_open_other_app))
                .setMessage(uri.toString())
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    confirmOpenApp(uri, context, dialog)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    cancelOpenApp(dialog)
                }.create().apply {
                    ArticleEventParams.setupDialogWindow(context, window)
                }
            alertDialog?.show()
        }

        private fun confirmOpenApp(uri: Uri, context: Context, dialog: DialogInterface) {
            openUri(uri, context)
            dialog.dismiss()
        }

        private fun cancelOpenApp(dialog: DialogInterface) {
            dialog.dismiss()
        }

        /**
         * Intent-scheme URIs are parsed, given the browsable category, and cleared of component
         * and selector, which leaves resolution to their action, data, categories and package.
         * They start directly only when a package is named. Otherwise, or if that start fails, a
         * fallback URL is looked up in three places in order and opened with ACTION_VIEW; with
         * none found, the no-app toast appears. Other schemes go straight to ACTION_VIEW. NEW_TASK
         * lets the start work from a non-activity context.
         */
        private fun openUri(uri: Uri, context: Context) {
            try {
                val uriString = uri.toString()
                if (uri.scheme == "intent") {
                    val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (!intent.`package`.isNullOrEmpty()) {
                        try {
                            context.startActivity(intent)
                            return
                        } catch (e: Exception) {
                            Logger5.e(TAG, "Failed to start activity from intent URL", e)
                        }
                    }
                    var fallbackUrl = intent.getStringExtra("S.browser_fallback_url")
                    if (fallbackUrl.isNullOrEmpty()) {
                        fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    }
                    if (fallbackUrl.isNullOrEmpty()) {
                        fallbackUrl = Regex("S\\.browser_fallback_url=([^;]+)")
                            .find(uriString)
                            ?.groupValues
                            ?.getOrNull(1)
                            ?.let { Uri.decode(it) }
                    }
                    if (!fallbackUrl.isNullOrEmpty()) {
                        val fallbackUri = Uri.parse(fallbackUrl)
                        val fallbackIntent =
                            Intent(Intent.ACTION_VIEW, fallbackUri)
                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(fallbackIntent)
                    } else {
                        context.showToastRes(string.no_app_can_open)
                    }
                    return
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                Logger5.e(TAG, "openUri error", e)
                context.showToastRes(string.no_app_can_open)
            }
        }

        private fun isHttpUri(uri: Uri): Boolean {
            return uri.scheme == "http" || uri.scheme == "https"
        }

        /**
         * Both custom schemes count only when their host equals the host of the configured base
         * URL. With any other host, the link falls through to the confirmation prompt.
         */
        private fun isAppSchemeUri(uri: Uri): Boolean {
            return (uri.scheme == "opluscommunity" || uri.scheme == "oneplusbbsapp") &&
                uri.host == Uri.parse(AppConfigHolder2.config.baseUrl).host
        }

        /**
         * Case-sensitive prefix test, so TEL:123 is not treated as a phone link.
         */
        private fun isTelUri(uri: Uri) = uri.toString().startsWith("tel:")

        /**
         * A null scheme makes the non-null assertion throw; that is caught and reported as false.
         * Any scheme beginning with http, not just http and https, also returns false.
         */
        fun isNonHttpScheme(uri: Uri): Boolean {
            try {
                if (!uri.scheme?.startsWith("http")!!) {
                    return true
                }
            } catch (_: Exception) {
            }

            return false
        }

        /**
         * Both overloads defer to WebCacheManager; a null response lets the WebView fetch the
         * resource itself as usual.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return WebCacheManager.instance.interceptRequest(request)
        }

        override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
            return WebCacheManager.instance.interceptRequest(url)
        }
    }

    /**
     * Installs the night-mode setting, a new BrowserWebViewClient seeded with the launch URL's
     * special-whitelist result, a chrome client and a download listener. The chrome client's
     * progress callback is where setupWebView re-evaluates bridge access for each new page.
     */
    private fun setWebThemeAndClient(binding: FragmentWebBrowserOpBinding) {
        getAvailableContext()?.let {
            WebViewUtils.setNightMode(it, binding.webView.settings)
        }
        webViewClient = BrowserWebViewClient(mOnBackPressedCallback, hasLocalSettings)
        binding.webView.webViewClient = webViewClient as WebViewClient
        webViewClient?.setWhiteUrlForSpecial(whiteUrlForSpecial)
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Example: progress 30 shows the bar at 30, and progress 100 hides it. The bar
            // reappears on the next page's first update below 100.
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else if (binding.progressBar.visibility != View.VISIBLE) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                setupWebView(binding.webView.url)
                super.onProgressChanged(webView, newProgress)
            }

            // Only pages whose launch URL matched the normal whitelist get a native picker: the
            // callback is stored for initRegister's result handler and true is returned.
            // Otherwise, false leaves the request to the WebView's default handling, and the
            // callback is not kept.
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                if (whiteUrlForNormal) {
                    filePathCallback = callback
                    pickFileLauncher?.launch(Unit)
                }
                return whiteUrlForNormal
            }

            // With showTitle false, the activity title is untouched. Otherwise a non-blank
            // independentTitle overrides every page title, and a null page title becomes an empty
            // string.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (showTitle) {
                    if (independentTitle.isNullOrBlank()) {
                        getAvailableContext()?.title = title ?: ""
                    } else {
                        getAvailableContext()?.title = independentTitle
                    }
                }
            }

            // Full-screen video is delegated to JsVideoHelper, which received the WebView in
            // onViewInflated; if no activity existed at that time, these calls do nothing.
            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                jsVideoHelper?.showFullScreenForVideo(view, callback)
            }

            override fun onHideCustomView() {
                jsVideoHelper?.hideFullScreenForVideo()
            }

            override fun getVideoLoadingProgressView(): View? {
                return jsVideoHelper?.generateVideoFrameLayout()
            }
        }

        // Data URLs are decoded and saved in a coroutine launched in the view's lifecycle scope.
        // Any other URL is handed to an app through ACTION_VIEW, and a failure to start it is only
        // logged.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            if (DataUrl.isDataUrl(url)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    saveFileByDataUrl(url)
                }
            } else {
                try {
                    getAvailableContext()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Logger5.e(TAG, "download error", e)
                }
            }
        }
    }

    /**
     * Splits and decodes on the IO dispatcher. Example: data:text/plain,a%20b gives header
     * data:text/plain, MIME type text/plain and payload a%20b. With no ;base64 marker, the payload
     * is URL-decoded to the bytes of "a b". Only the first comma separates header from payload.
     */
    internal suspend fun saveFileByDataUrl(dataURL: String) {
        withContext(DispatcherProvider.io()) {
            // data:<mime>;base64,<data>
            val header = dataURL.substringBefore(",")
            val mimeType = header.substringAfter("data:").substringBefore(";")
            val data = dataURL.substringAfter(",")
            decodeDataPayload(header, data)?.let {
                mediaSavePermissionHelper?.saveImage(mimeType, it)
            }
        }
    }

    /**
     * Returns null instead of throwing when a Base64 payload is malformed, so callers save
     * nothing. The marker may appear anywhere in the header, and non-Base64 text is encoded as
     * UTF-8.
     */
    private fun decodeDataPayload(header: String, data: String): ByteArray? = try {
        if (header.contains(";base64")) Base64.decode(data) else Uri.decode(data).toByteArray()
    } catch (e: IllegalArgumentException) {
        Logger5.e(TAG, "decode data url error", e)
        null
    }

    /**
     * Only data URLs starting with data:image/ are decoded locally; everything else, including
     * other data URLs, goes to loadImage as a URL.
     */
    private fun saveImage(imageData: String) {
        if (imageData.startsWith("data:image/")) {
            val data = imageData.substring(imageData.indexOf(",") + 1)
            val header = imageData.substringBefore(",")
            val mimeType = header.substringAfter("data:").substringBefore(";")
            decodeDataPayload(header, data)?.let {
                mediaSavePermissionHelper?.saveImage(mimeType, it)
            }
        } else {
            mediaSavePermissionHelper?.loadImage(imageData)
        }
    }

    /**
     * Video links with a non-empty videoUrl are downloaded through globalPresenter behind a
     * loading dialog. The complete or error listener dismisses that dialog and shows a toast.
     * Every other payload is passed to loadImage with its media URL, a type code and tips. An
     * exception dismisses the dialog and is logged.
     */
    private fun downLoadMediaFile(transferData: JsTransferData) {
        try {
            this@WebBrowserOpFragment.getAvailableContext()?.let { context ->
                if (isAdded && !isDetached) {
                    val url = transferData.videoUrl
                    if (!url.isNullOrEmpty() && transferData.isVideoLink()) {
                        // 如果为视频链接，下载视频文件
                        downLoadMediaFileHelper.showDownLoadingDialog(context)
                        globalPresenter?.let {
                            val downRequest = DownloadInfo(
                                url,
                                null,
                                callbacks = DownloadCallbacks().apply {
                                    setCompleteListener {
                                        downLoadMediaFileHelper.setDownLoadingDialogDismiss()
                                        getAvailableContext()
                                            ?.showToastRes(string.nova_community_video_save_success)
                                    }
                                    setErrorListener {
                                        downLoadMediaFileHelper.setDownLoadingDialogDismiss()
                                        getAvailableContext()
                                            ?.showToastRes(string.nova_community_video_save_failed)
                                    }
                                }
                            )
                            it.downloadVideoFile(
                                context,
                                downRequest
                            )
                        }
                    } else {
                        mediaSavePermissionHelper?.loadImage(
                            transferData.getMediaUrl(), getJsTransferDataType(transferData),
                            transferData.tips
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger5.e(TAG, "saveImageCallback error", e)
            downLoadMediaFileHelper.setDownLoadingDialogDismiss()
        }
    }

    /**
     * Checks run in order, so a payload that is both Base64 and a video link yields 1, and a plain
     * image link yields 2.
     */
    private fun getJsTransferDataType(transferData: JsTransferData) =
        if (transferData.isBase64()) {
            1
        } else if (transferData.isVideoLink()) {
            3
        } else {
            2
        }

    /**
     * Builds the callback object that page scripts reach through ComBridge. Each lambda maps one
     * bridge request to fragment behavior: toolbar visibility, media download, share, opening the
     * publish screen, the comment panel, and back navigation that finishes the activity once
     * history is empty. The rest cover home search visibility and a home-tab flag of 1 or 0. The
     * callback is stored so back handling and WebViewLifecycleObserver can reach it.
     */
    private fun obtainBridge(binding: FragmentWebBrowserOpBinding): ComBridge {
        comBridgeCallback = WebBrowserOpFragmentObtainBridge1(binding,
            accountDeletionHelper,
            { getAvailableContext() },
            { toolbarInfo ->
                binding.toolbar.isVisible = !toolbarInfo.hideToolbar()
            },
            { transferData ->
                downLoadMediaFile(transferData)
            },
            { shareData ->
                try {
                    if (isAdded && !isDetached) {
                        callSystemShare(shareData)
                    }
                } catch (e: Exception) {
                    Logger5.e(TAG, "shareDataCallback error", e)
                }
            },
            { jsThreadInfo ->
                getAvailableContext()?.let {
                    ArticleNavigator.openPublishArticle(
                        it,
                        ThreadLoadParams.createFromJsThread(jsThreadInfo)
                    )
                }
            },
            { jsCommentInfo ->
                showSendCommentDialog(jsCommentInfo)
            },
            {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    getAvailableContext()?.finish()
                }
            },
            { isHideSearch ->
                // 通知首页更新搜索框显示状态
                LiveDataBus.getLiveEvent("event_home_search_display_state")
                    .post(Pair(originUrl, isHideSearch))
            },
            { if (isHomeTab) 1 else 0 }
        )
        // 直接加载的链接或白名单链接才允许使用 JsBridge
        return ComBridge(ComBridgeHandler(), comBridgeCallback) {
            // Passed as a lambda, so it reads hasDirectLoad and allowJsBridge when it runs rather
            // than when the bridge is built.
            hasDirectLoad || allowJsBridge
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so a recreated view registers them again and
     * the old ones stop with the previous view.
     */
    private fun initObserver() {
        // 账号注销
        LiveDataBus.getLiveEvent("event_account_deactivated").observe(viewLifecycleOwner) {
            // Enabling the back callback makes the next back press end the process if the bridge
            // reports the account as deactivated, even when the WebView has no history.
            mOnBackPressedCallback.isEnabled = true
        }
        // 刷新用户信息
        LiveDataBus.getLiveEvent("event_refresh_user_info").observe(viewLifecycleOwner) {
        }
        // 评论发送结果
        LiveDataBus.getLiveEvent("event_publish_comment_reply").observe(viewLifecycleOwner) {
            // Any state other than success or error counts as in progress and shows the loading
            // dialog. Success also closes the comment sheet opened by showSendCommentDialog.
            when (it) {
                is UiState2.Success<*> -> {
                    showLoading(false)
                    commentBottomSheetDialogFragment?.dismiss()
                }

                is UiState2.Error -> {
                    showLoading(false)
                    it.showRequestError()
                }

                else -> showLoading(true)
            }
        }

        // 注册 WebView 生命周期监听器
        viewLifecycleOwner.lifecycle.addObserver(WebViewLifecycleObserver(this@WebBrowserOpFragment::comBridgeCallback))

        // 关闭 H5 登录页
        LiveDataBus.getLiveEvent("event_close_h5_login").observe(viewLifecycleOwner) {
            // Closing the login page finishes the whole hosting activity.
            getAvailableContext()?.finish()
        }
    }

    /**
     * The permission helper needs an activity, so it is created only if one is available during
     * onCreate. The picker result goes to whichever callback onShowFileChooser stored last.
     */
    private fun initRegister() {
        getAvailableContext()?.let {
            mediaSavePermissionHelper = MediaSavePermissionHelper(it)
        }
        pickFileLauncher = registerForActivityResult(
            PickUploadFile()
        ) {
            // it may return a non-null array of uris (1 or more, depending on whether more than 1 file was/were selected)
            // or null (if file selection was canceled).
            filePathCallback?.onReceiveValue(it)
        }
    }

    /**
     * Uses the fragment's startActivity; any failure, including no app for the URL, is logged and
     * reported with a toast.
     */
    private fun openWithBrowser(url: String) {
        try {
            val target = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(target)
        } catch (e: Exception) {
            Logger5.e(TAG, null, e)
            getAvailableContext()?.showToastRes(string.nova_community_link_error_tips)
        }
    }

    /**
     * Reads three query parameters from originUrl. Example: ?isHideToolbar=TRUE&lightStatusBar=1
     * sets hideToolbar, since toBoolean accepts true in any case, and passes false to
     * setLightStatusBar, since 1 is not true. An absent lightStatusBar or fullscreen leaves that
     * setting alone, while an absent isHideToolbar sets hideToolbar to false. Malformed input is
     * logged and ignored.
     */
    private fun modifyStatusBar() {
        try {
            originUrl?.let { url ->
                Uri.parse(url)?.let { uri ->
                    hideToolbar = uri.getQueryParameter("isHideToolbar")?.toBoolean() ?: false
                    val lightStatusBar = uri.getQueryParameter("lightStatusBar")
                    val fullScreen = uri.getQueryParameter("fullscreen")
                    getAvailableContext()?.let { activity ->
                        lightStatusBar?.let {
                            WebViewUtils.setLightStatusBar(activity, lightStatusBar.toBoolean())
                        }
                        fullScreen?.let {
                            WebViewUtils.setFullScreen(activity, fullScreen.toBoolean())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger5.e(TAG, null, e)
        }
    }

    /**
     * False without an activity; otherwise compares the current UI mode with the flag saved in
     * onViewInflated.
     */
    private fun switchLightOrDarkModel(): Boolean = getAvailableContext()?.let {
        ArticleEventParams.isUiModeChanged(it, viewModel.currentUiModeFlag)
    } ?: false

    /**
     * Fallback for URLs that no whitelist allows. The WebView and progress bar are hidden, and the
     * tips show the URL with a button that opens it outside the app.
     */
    private fun setOpenWithBrowserState(binding: FragmentWebBrowserOpBinding, urlHttp: String) {
        binding.apply {
            webView.visibility = View.GONE
            tipsLayout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            urlText.text = urlHttp
            openWithBrowser.setOnClickListener {
                openWithBrowser(urlHttp)
            }
        }
    }

    /**
     * Moves the task to the back and opens the main route, then ends the process with killProcess
     * and exitProcess.
     */
    private fun killAppProcess() {
        try {
            activity?.apply {
                moveTaskToBack(true)
                TheRouter.build("main/activity").navigation(this)
            }
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } catch (e: Exception) {
            Logger5.e(TAG, "Kill app process error.", e)
        }
    }

    /**
     * Only non-global builds can prompt. When neither agreement preference is set and no instance
     * has accepted yet, a dialog that touching outside cannot dismiss asks for network access.
     * Allow records acceptance and loads; Deny or a back cancel finishes the activity. If the
     * activity is not alive, the dialog is not shown and nothing loads. Every other path calls
     * initWebViewParams once, directly.
     */
    private fun showAccessNetworkDialog(binding: FragmentWebBrowserOpBinding) {
        if (!AppConfigHolder2.isGlobalVersion()) {
            val isAgreed = DataStore.getPreference(
                "key_agreed_user_agreement_v2", false
            )
            if (!isAgreed && !DataStore.getPreference("key_agreed_basic_function_v2", false)) {
                if (!hasShownNetworkPermissionDialog) {
                    getAvailableContext()?.let { context ->
                        val alertDialog = COUIAlertDialogBuilder(context)
                            .setTitle(string.web_access_network)
                            .setPositiveButton(string.allow) { dialog, _ ->
                                hasShownNetworkPermissionDialog = true
                                initWebViewParams(binding)
                            }.setNegativeButton(string.deny) { dialog, _ ->
                                context.finish()
                            }.create()
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.setOnCancelListener {
                            context.finish()
                        }

                        if (isActivityAlive(context)) {
                            ArticleEventParams.setupDialogWindow(context, alertDialog.window)
                            alertDialog.show()
                        }
                    }
                } else {
                    initWebViewParams(binding)
                }
                return
            }
        }
        initWebViewParams(binding)
    }

    /**
     * Does nothing while the fragment is hidden, detached or being removed. Each show creates a
     * new dialog fragment and replaces the stored reference.
     */
    private fun showLoading(show: Boolean) {
        if (!isVisible || !isAdded || isDetached || isRemoving) {
            return
        }
        if (show) {
            loadingDialogFragment = LoadingDialogFragment()
            loadingDialogFragment?.show(childFragmentManager, "loading")
        } else {
            // 安全地关闭Dialog
            if (isAdded && !isDetached && !isRemoving) {
                try {
                    // dismiss can throw IllegalStateException after the fragment manager has saved
                    // its state; that case is logged instead of crashing.
                    loadingDialogFragment?.dismiss()
                } catch (e: IllegalStateException) {
                    Logger5.w(TAG, "Cannot dismiss loading dialog: ${e.message}")
                }
            }
        }
    }

    /**
     * Page scripts call JavascriptInterface methods on a WebView background thread, not the main
     * thread; both methods check allowJsBridge first.
     */
    inner class AnalyticsWebInterface {
        @JavascriptInterface
        fun logEvent(name: String, jsonParams: String?) {
            if (!allowJsBridge) {
                return
            }
            // Example: jsonParams {"a":1,"b":"x"} yields the pairs a=1 and b=x, since getString
            // turns numbers into text. Invalid JSON is printed, and the event is still logged with
            // whatever pairs were read before the failure, possibly none.
            val map = mutableListOf<Pair<String, String>>()
            if (jsonParams != null) {
                try {
                    val jsonObject = JSONObject(jsonParams)
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonObject.getString(key)
                        map.add(Pair(key, value))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Analytics.logEvent(name, *map.toTypedArray())
        }

        @JavascriptInterface
        fun setUserProperty(name: String, value: String) {

            if (!allowJsBridge) {
                return
            }

        }
    }

    /**
     * Lets page scripts ask whether the app is in night mode by masking uiMode with
     * UI_MODE_NIGHT_MASK; it answers false when the fragment has no activity.
     */
    private inner class NightModeInterface {
        @JavascriptInterface
        fun isNight(): Boolean {
            return activity?.resources?.configuration
                ?.let {
                    it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                } ?: false
        }
    }

    /**
     * Needs the fragment manager this fragment is attached to, and returns silently without one.
     * The router builds the comment panel with the comment info as a parcelable argument. The
     * sheet is kept so a successful publish event can dismiss it.
     */
    private fun showSendCommentDialog(commentInfo: JsCommentInfo) {
        val manager = fragmentManager ?: return
        val stickerPanelFragment = TheRouter.build("circle/commentPanel")
            .withParcelable("key_comment_panel_js_comment_info", commentInfo)
            .createFragment<StickerPanelFragment>()
        commentBottomSheetDialogFragment = OrbitBottomSheetDialogFragment.newInstance(true)
        commentBottomSheetDialogFragment?.apply {
            setMainPanelFragment(stickerPanelFragment)
            show(manager, TAG)
        }
    }
}
