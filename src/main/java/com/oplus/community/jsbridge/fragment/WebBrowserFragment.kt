/*
 * Shows a web page from the activity's "url" extra in a WebView, after network consent, and
 * decides per URL how much native access the page gets. onCreate reads intent extras and
 * status-bar query parameters. onViewCreated either asks for consent or goes straight to initData,
 * which syncs cookies and checks the URL against whitelist configs. A whitelisted URL configures
 * and loads the WebView; any other URL shows a tips panel with an open-in-browser button.
 * Special-whitelisted pages get JavaScript interfaces and file picking, and allowJsBridge is
 * recomputed whenever the loaded URL changes, gating bridge replies and analytics.
 */
package com.oplus.community.jsbridge.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.webkit.WebViewClientCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder

import com.oplus.community.bus.LiveDataBus
import com.oplus.community.jsbridge.R
import com.oplus.community.jsbridge.base.ScriptResponseBody
import com.oplus.community.jsbridge.bridge.ComBridge
import com.oplus.community.jsbridge.bridge.ComBridgeCallback
import com.oplus.community.jsbridge.bridge.ComBridgeHandler
import com.oplus.community.jsbridge.databinding.FragmentWebBrowserBinding
import com.oplus.community.jsbridge.utils.WebViewUtils
import com.oplus.community.jsbridge.utils.topDomainUnderRegistrySuffix

import dl.AppContextHolder
import dl.AppFeature

import com.dalreren.perftest.AppLogger
import dn.DeepLinkRouter
import dn.dpToPx
import com.oplus.community.common.utils.isActivityAlive
import dn.showToast
import dn.toOkayUrl

import com.dalreren.perftest.Analytics
import fl.AgreementPreferences

import bm.ShareOption
import bm.ShareRequest
import bm.ShareService

import kl.ImageSavePermissionHelper
import kl.ShareData

import fu.ServiceManager

import tl.getShareTargetPackage
import com.heytap.store.platform.share.factory.isAppInstalled

import org.json.JSONObject

class WebBrowserFragment : Hilt_WebBrowserFragment<FragmentWebBrowserBinding>() {

    /**
     * Raw "url" extra, written by getIntentData; initView parses its query parameters and initData
     * loads it.
     */
    private var originUrl: String? = null
    /**
     * Comes from the "hasHideToolbar" intent extra and is applied only in setupWebViewForSpecial,
     * unlike hideToolbar, which comes from the URL.
     */
    private var isHideToolbar: Boolean = false
    private var enableJavaScript: Boolean = false
    /**
     * Defaults to true when the extra is absent; passed to WebViewUtils.setNightMode.
     */
    private var enableForceDark: Boolean = true
    /**
     * When true, onCreateOptionsMenu inflates the open-with-browser menu.
     */
    private var showOpenWithBrowser: Boolean = false
    private var showTitle: Boolean = true
    /**
     * When non-blank, onReceivedTitle shows it instead of the page's own title.
     */
    private var independentTitle: String? = null
    private val settingsViewModel = AppContextHolder.getSettingsViewModel()
    /**
     * Last URL for which allowJsBridge was computed, so progress ticks on the same URL skip the
     * whitelist lookup.
     */
    private var mCurrentUrl: String? = null
    /**
     * Parsed from the URL's "isHideToolbar" query parameter in initView and applied in
     * onViewCreated.
     */
    private var hideToolbar: Boolean = false
    /**
     * Set once in initData from the starting URL; it chooses the special setup and whether file
     * choosing is handled, and later navigation does not change it.
     */
    private var whiteUrlForSpecial: Boolean = false
    /**
     * Starts true and is recomputed per URL by setupWebView; the bridge callback and
     * AnalyticsWebInterface read it on each call.
     */
    internal var allowJsBridge: Boolean = true
    /**
     * Built on first use in setupWebViewForSpecial, so obtainBridge runs while the fragment has an
     * activity.
     */
    private val communityBridge: ComBridge by lazy { obtainBridge() }
    private val analyticsWebInterface: AnalyticsWebInterface by lazy { AnalyticsWebInterface() }

    /**
     * Assigned in onViewCreated; the bridge's save callback and callSystemShare use it.
     */
    internal lateinit var imageSavePermissionHelper: ImageSavePermissionHelper

    /**
     * Registered in onCreate and launched from onShowFileChooser; PickUploadFile supplies its
     * intent and parses its result.
     */
    private var pickFileLauncher: ActivityResultLauncher<Unit>? = null
    /**
     * Holds the WebView's callback between launching the picker and the picker's result, which the
     * launcher callback passes to it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Created and init()-ed on first access; when ServiceManager returns null, the share panel
     * call does nothing.
     */
    internal val shareService: ShareService? by lazy {
        ServiceManager.getService(ShareService::class.java)?.apply {
            init()
        }
    }

    /**
     * A custom implementation of [WebViewClient] to handle URL loading and open external links in other apps.
     */
    private class ExternalLinkWebViewClient : WebViewClientCompat() {
        /**
         * Kept so that a second link arriving while a dialog is showing reuses that dialog instead
         * of stacking a new one.
         */
        private var alertDialog: AlertDialog? = null

        /**
         * NEW_TASK is added because the context comes from the WebView. Any failure to start, such
         * as no matching app, ends in a toast instead of a crash.
         */
        private fun openInExternalApp(uri: Uri, context: Context) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                context.showToast(R.string.no_app_can_open)
            }
        }

        /**
         * A new dialog for this uri is built only when none is showing; otherwise the showing
         * dialog, still tied to the earlier uri, is shown again.
         */
        private fun confirmOpenExternalApp(uri: Uri, context: Context) {
            if (alertDialog?.isShowing != true) {
                alertDialog = COUIAlertDialogBuilder(context).setTitle(context.getString(R.string.allow_open_other_app))
                    .f(uri.toString()).setPositiveButton(R.string.dialog_ok) { di, _ ->
                        openInExternalApp(uri, context)
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.dialog_cancel) { di, _ ->
                        di.dismiss()
                    }.create()
            }
            alertDialog?.show()
        }

        /**
         * Decides which loads the WebView performs itself: only http and https return false;
         * everything else returns true and is routed to the deep-link router, the external-app
         * path or the confirm dialog. For example, "tel:123" is neither consumed nor http, so it
         * ends in confirmOpenExternalApp.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val consume = DeepLinkRouter.handle(view.context, request.url)
            when {
                // Links handled by the deep-link router are consumed.
                consume -> return true
                request.url.scheme == "http" || request.url.scheme == "https" -> return false
                request.url.scheme == "opluscommunity" || request.url.scheme == "oneplusbbsapp" -> {
                    if (request.url.host == Uri.parse(AppFeature.getBaseUrl()).host) {
                        openInExternalApp(request.url, view.context)
                    } else {
                        confirmOpenExternalApp(request.url, view.context)
                    }
                }

                else -> confirmOpenExternalApp(request.url, view.context)
            }

            return true
        }
    }

    /**
     * Runs in onCreate before the view exists. toBoolean is true only for "true" in any letter
     * case, so "?fullscreen=1" yields false. An absent lightStatusBar stays null instead of false.
     * Any exception is logged and leaves the status bar as it was.
     */
    private fun initView() {
        try {
            val uri = Uri.parse(originUrl)
            hideToolbar = uri.getQueryParameter("isHideToolbar")?.toBoolean() ?: false
            val lightStatusBar =
                uri.getQueryParameter("lightStatusBar")?.toBoolean()
            val fullscreen = uri.getQueryParameter("fullscreen")?.toBoolean() ?: false

            WebViewUtils.modifyStatusBar(requireActivity(), lightStatusBar, fullscreen)
        } catch (e: Exception) {
            AppLogger.error(TAG, null, e)
        }
    }

    /**
     * Reached from showAccessNetworkDialog, either directly or from the dialog's allow button. If
     * the cleaned URL is null or empty, nothing happens: no load, no tips panel and no login
     * observer. The WebView setup must come before setWebThemeAndClient and the load, so settings
     * and JavaScript interfaces are in place when the page starts.
     */
    private fun initData() {
        WebView.setWebContentsDebuggingEnabled(false)

        // Re-reads the extras, since this can run later than onCreate.
        getIntentData()
        originUrl?.trim()?.toOkayUrl()?.takeIf { it.isNotEmpty() }?.let { okayUrl ->
            // cookie
            syncCookies(okayUrl)
            val viewSettings = settingsViewModel.getWhiteUrlConfig()
            whiteUrlForSpecial =
                WebViewUtils.isWhiteUrlForSpecial(okayUrl, viewSettings)

            // The "white" extra lets the caller force loading even when neither whitelist config
            // matches.
            val whiteUrl = requireActivity().intent.getBooleanExtra("white", false)

            when {
                WebViewUtils.isWhiteUrlForNormal(
                    okayUrl, viewSettings
                ) || whiteUrl || whiteUrlForSpecial -> {
                    if (whiteUrlForSpecial) {
                        setupWebViewForSpecial()
                    } else {
                        setupWebViewForNormal()
                    }
                    setWebThemeAndClient(okayUrl)
                    loadDataWithTheme(okayUrl)
                }

                else -> {
                    setOpenWithBrowserState(okayUrl)
                }
            }

            // Observed with viewLifecycleOwner, so a login success reloads the page only while
            // this view exists.
            val event = LiveDataBus.get<Unit>("event_user_login_success")
            event.observe(
                viewLifecycleOwner
            ) {
                mBinding.webView.reload()
            }
        }
    }

    /**
     * Only loads the URL; theming and clients are set beforehand by setWebThemeAndClient.
     */
    private fun loadDataWithTheme(okayUrl: String?) {
        okayUrl?.let {
            mBinding.webView.loadUrl(it)
        }
    }

    /**
     * Wires three lambdas into the bridge callback: hide the toolbar, save images through
     * imageSavePermissionHelper, and share through callSystemShare. Both overrides return nothing
     * to the page while allowJsBridge is false, so a page that navigated off the special whitelist
     * gets no replies.
     */
    private fun obtainBridge(): ComBridge {
        val handler = ComBridgeHandler()
        val callback = object : ComBridgeCallback(requireActivity(), {
            mBinding.toolbar.isVisible = !it.hideToolbar()
        }, { data: String, tip: String? ->
            imageSavePermissionHelper.saveImages(
                data,
                1,
                tip ?: requireContext().getString(R.string.nova_community_h5_save_image_success_tips)
            )
        }, {
            callSystemShare(it)
        }) {
            override fun createJavascript(body: ScriptResponseBody): String? {
                if (!allowJsBridge) {
                    return ""
                }
                return super.createJavascript(body)
            }

            override fun evaluateJavascript(body: ScriptResponseBody) {
                if (!allowJsBridge) {
                    return
                }
                // The page's return value is only logged.
                mBinding.webView.evaluateJavascript(createJavascript(body)) {
                    AppLogger.debug(TAG, "callback $it")
                }
            }
        }
        return ComBridge(handler, callback)
    }

    /**
     * Failures such as a missing handler are logged only.
     */
    private fun openWithBrowser(url: String) {
        try {
            val uri = url.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.error(TAG, null, e)
        }
    }

    /**
     * Replaces the WebView with a panel showing the URL and a button that opens it externally.
     */
    private fun setOpenWithBrowserState(urlHttp: String) {
        mBinding.webView.isVisible = false
        mBinding.tipsLayout.isVisible = true
        mBinding.urlText.text = urlHttp
        mBinding.openWithBrowser.setOnClickListener { openWithBrowser(urlHttp) }
    }

    @Suppress("SetJavaScriptEnabled")
    private fun setWebThemeAndClient(okayUrl: String?) {
        WebViewUtils.setNightMode(requireContext(), mBinding.webView.settings, enableForceDark)
        mBinding.webView.webViewClient = ExternalLinkWebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, progress: Int) {
                mBinding.progressBar.progress = progress
                // Progress runs from 0 to 100; the bar hides at 100 and reappears on the next
                // lower value, such as when a new page starts.
                if (progress == 100) {
                    mBinding.progressBar.isVisible = false
                } else if (!mBinding.progressBar.isVisible) {
                    mBinding.progressBar.isVisible = true
                }
                // Called on every tick, so navigating from a whitelisted page to another domain
                // turns allowJsBridge off at the first callback for the new URL.
                setupWebView(mBinding.webView.url)
                super.onProgressChanged(webView, progress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (showTitle) {
                    // A null page title is shown as an empty title.
                    if (independentTitle.isNullOrBlank()) requireActivity().setTitle(
                        title ?: ""
                    ) else requireActivity().setTitle(independentTitle)
                }
            }

            /**
             * @param webView WebView
             * @param filePathCallback 选择文件后用于回传结果
             * @param fileChooserParams 可以获取到是否是多文件上传mode 以及可以接受的文件类型
             * @return true 拦截  false 不拦截
             */
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Only special pages get a picker; returning true makes the WebView wait for the
                // stored callback, which later receives the picked URIs or null on cancel.
                if (whiteUrlForSpecial) {
                    this@WebBrowserFragment.filePathCallback = filePathCallback
                    pickFileLauncher?.launch(Unit)
                }
                return whiteUrlForSpecial
            }
        }

        // Downloads are handed to whatever app handles the URL; failures are logged.
        mBinding.webView.setDownloadListener { url, _, _, _, _ ->
            try {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            } catch (e: Exception) {
                AppLogger.error(TAG, "download error", e)
            }
        }
    }

    /**
     * A null URL updates mCurrentUrl but leaves allowJsBridge unchanged.
     */
    private fun setupWebView(currentUrl: String?) {
        if (mCurrentUrl != currentUrl) {
            mCurrentUrl = currentUrl
            currentUrl?.let {
                allowJsBridge =
                    WebViewUtils.isWhiteUrlForSpecial(it, settingsViewModel.getWhiteUrlConfig())
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewForNormal() {
        WebViewUtils.setWebViewSettingsForNormal(
            mBinding.webView,
            domStorageEnabled = true,
            builtInZoomControls = true
        )
        // Keeps the bridge and analytics objects unreachable from pages loaded with normal
        // settings.
        mBinding.webView.removeJavascriptInterface(JS_NATIVE_BRIDGE)
        mBinding.webView.removeJavascriptInterface(JS_TO_APP_EVENT)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewForSpecial() {
        // Hides the toolbar when the intent's "hasHideToolbar" extra is true.
        if (isHideToolbar) {
            mBinding.toolbar.isGone = true
        }
        WebViewUtils.setWebViewSettingsForSpecial(mBinding.webView)
        // Exposes each object to page JavaScript under the given global name.
        mBinding.webView.addJavascriptInterface(communityBridge, JS_NATIVE_BRIDGE)
        mBinding.webView.addJavascriptInterface(analyticsWebInterface, JS_TO_APP_EVENT)
        mBinding.webView.addJavascriptInterface(NightModeJsInterface(), JS_HEYTAP_THEME)
        // Third-party cookies are accepted only for this WebView and only in the special setup.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webView, true)
    }

    /**
     * Reads the night bit of the activity's current configuration; returns false when the fragment
     * has no activity. Not gated by allowJsBridge.
     */
    private inner class NightModeJsInterface {
        @JavascriptInterface
        fun isNight(): Boolean {
            return activity?.resources?.configuration?.uiMode?.let { mode ->
                (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } ?: false
        }
    }

    /**
     * Page-facing analytics methods; the WebView invokes them on a background thread, and each
     * returns at once while allowJsBridge is false.
     */
    inner class AnalyticsWebInterface {

        @JavascriptInterface
        fun setUserProperty(name: String, value: String) {
            if (!allowJsBridge) {
                return
            }
        }

        @JavascriptInterface
        fun logEvent(name: String, eventParams: String?) {
            if (!allowJsBridge) {
                return
            }
            Analytics.logEvent(name) {
                try {
                    if (eventParams != null) {
                        val json = JSONObject(eventParams)
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = json.getString(key)
                            param(key, value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_browser
    }

    /**
     * The order matters: the toolbar is set up before hideToolbar, computed in onCreate, can hide
     * it. The consent check may call initData before imageSavePermissionHelper is created and
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(mBinding.toolbar)
        showAccessNetworkDialog()
        if (hideToolbar) mBinding.toolbar.isGone =
            true
        imageSavePermissionHelper = ImageSavePermissionHelper(
            requireActivity() as AppCompatActivity, mBinding.root
        )
        imageSavePermissionHelper.register()
    }

    /**
     * Any one of the three checks skips the dialog. Deny or back-cancel finishes the activity,
     * touches outside do not cancel, and the dialog is shown only while the activity is alive.
     */
    private fun showAccessNetworkDialog() {
        if (AppFeature.isNetworkAccessGranted() ||
            AgreementPreferences.get("key_agreed_user_agreement_v2", false) ||
            AgreementPreferences.get("key_agreed_basic_function_v2", false)
        ) {
            initData()
        } else {
            val dialog = COUIAlertDialogBuilder(
                requireActivity()
            ).R(R.string.web_access_network)
                .setPositiveButton(R.string.allow) { _, _ ->
                    initData()
                }.setNegativeButton(R.string.deny) { _, _ ->
                    requireActivity().finish()
                }.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnCancelListener {
                requireActivity().finish()
            }
            if (requireActivity().isActivityAlive()) {
                dialog.show()
            }
        }
    }

    /**
     * Called from onCreate and again from initData. Absent extras default to false, except
     * enableForceDark and showTitle, which default to true.
     */
    private fun getIntentData() {
        originUrl = requireActivity().intent.getStringExtra("url")
        isHideToolbar =
            requireActivity().intent.getBooleanExtra("hasHideToolbar", false)
        enableJavaScript =
            requireActivity().intent.getBooleanExtra("enableJavaScript", false)
        enableForceDark =
            requireActivity().intent.getBooleanExtra("enableForceDark", true)
        showOpenWithBrowser =
            requireActivity().intent.getBooleanExtra("showOpenWithBrowser", false)
        showTitle =
            requireActivity().intent.getBooleanExtra("showTitle", true)
        independentTitle =
            requireActivity().intent.getStringExtra("independentTitle")
    }

    /**
     * Each string in the "cookies" extra is set for the URL's domain; without that extra nothing
     * is set.
     */
    private fun syncCookies(okayUrl: String) {
        val cookies =
            requireActivity().intent.getStringArrayExtra("cookies")
        val rootDomains = listOf(okayUrl)
        cookies?.forEach { cookie ->
            syncCookie(rootDomains, cookie)
        }
    }

    /**
     * The leading dot makes the cookie a domain cookie, sent to subdomains of the domain that
     * topDomainUnderRegistrySuffix returns. flush runs after each cookie, so the stored cookies
     * are written out before the page loads.
     */
    private fun syncCookie(
        rootDomains: List<String>,
        cookie: String
    ) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        rootDomains.forEach { rootDomain ->
            cookieManager.setCookie(
                ".${rootDomain.topDomainUnderRegistrySuffix()}",
                cookie
            )
        }
        cookieManager.flush()
    }

    /**
     * Steps back through the WebView history first, and falls through to the default back handling
     * only when there is none.
     */
    override fun onBack(): Boolean {
        return if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            true
        } else {
            super.onBack()
        }
    }

    /**
     * getIntentData must come before initView, which parses originUrl. The launcher is registered
     * here because an activity-result registration has to happen before the fragment starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        pickFileLauncher = registerForActivityResult(PickUploadFile()) { result ->
            filePathCallback?.onReceiveValue(result)
        }
        initView()
    }

    /**
     * The WebView is torn down before super.onDestroy; the share service is released after it.
     */
    override fun onDestroy() {
        WebViewUtils.destroyWebView(mBinding.clWebView, mBinding.webView)
        super.onDestroy()
        shareService?.release()
    }

    /**
     * super runs in both branches; the extra menu is added only when showOpenWithBrowser is true.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (showOpenWithBrowser) {
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(R.menu.menu_browser, menu)
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }

            // Uses the WebView's current URL, not originUrl, and does nothing when it is null.
            R.id.open_with_browser -> {
                mBinding.webView.url?.let { openWithBrowser(it) }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Images go through prepareImageUri, whose callback gives a URI or null; a null URI shows a
     * toast. Non-image data shares its link, or an empty string when none is set. A missing image
     * path returns without feedback.
     */
    private fun callSystemShare(shareData: ShareData) {
        if (shareData.isImage()) {
            val path = shareData.getImage() ?: return
            imageSavePermissionHelper.prepareImageUri(path) { uri ->
                if (uri == null) {
                    requireContext().showToast(R.string.nova_community_h5_share_tips)
                } else {
                    // The share panel is used only when the feature flag is on and the target
                    // package is installed; otherwise the system chooser opens.
                    if (AppFeature.supportsWeChatShare() && isAppInstalled(getShareTargetPackage())) {
                        handleShareImageToWeChat(uri)
                    } else {
                        callSystemShareImage(uri)
                    }
                }

            }
        } else {
            callSystemShareLink(shareData.getLink() ?: "", shareData.getTitle())
        }
    }

    /**
     * Glide loads the image as a bitmap at 36 dp square before the panel opens, and a load failure
     * shows the same toast as a missing URI. The panel's only extra option is system share, which
     * falls back to callSystemShareImage.
     */
    private fun handleShareImageToWeChat(uri: Uri) {
        val sizePx = requireContext().dpToPx(36f).toInt()
        requireContext()
            .let { Glide.with(it) }
            .asBitmap()
            .load(uri)
            .into(object : CustomTarget<Bitmap>(sizePx, sizePx) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    shareService?.showSharePanel(
                        requireActivity(),
                        ShareRequest(
                            resource,
                            uri.toString(),
                            resource,
                            listOf(
                                ShareOption(
                                    300,
                                    1,
                                    R.id.action_system_share,
                                    R.drawable.ic_menu_system_share,
                                    R.string.nova_community_menu_system_share
                                )
                            ),
                            null
                        ),
                    ) {
                        if (it.getId() == R.id.action_system_share) {
                            callSystemShareImage(uri)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    requireContext().showToast(R.string.nova_community_h5_share_tips)
                }
            })
    }

    /**
     * Sends the image URI as a stream; the chooser title is empty unless one is passed.
     */
    private fun callSystemShareImage(uri: Uri, title: String? = null) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        requireActivity().startActivity(
            Intent.createChooser(
                shareIntent,
                title ?: ""
            )
        )
    }

    /**
     * The chooser title falls back to the share string when title is null.
     */
    private fun callSystemShareLink(link: String, title: String? = null) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        shareIntent.type = "text/plain"
        requireActivity().startActivity(
            Intent.createChooser(
                shareIntent,
                title
                    ?: requireContext().getString(R.string.nova_community_menu_share)
            )
        )
    }

    /**
     * Opens an openable document picker limited to the listed MIME types and wraps it in a system
     * chooser.
     */
    inner class PickUploadFile : ActivityResultContract<Unit, Array<Uri>?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                setType("*/*")
                putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf(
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
            }
            return Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, intent)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
            // A cancel or a missing intent gives null, which the WebView callback treats as no
            // selection.
            return if (resultCode != Activity.RESULT_OK || intent == null) {
                null
            } else {
                // clipData is tried first: two picked files give a two-element array. Otherwise
                // the single data URI becomes a one-element array, or the result is null when both
                // are absent.
                intent.clipData?.let { clipData ->
                    Array(clipData.itemCount) {
                        clipData.getItemAt(it).uri
                    }
                } ?: intent.dataString?.let { url ->
                    arrayOf(url.toUri())
                }
            }
        }
    }

    companion object {
        internal const val TAG = "WebBrowser"
        /**
         * These names are the global objects page scripts call, so renaming them breaks existing
         * pages.
         */
        const val JS_NATIVE_BRIDGE = "HeytapNativeApi"
        const val JS_HEYTAP_THEME = "HeytapTheme"
        const val JS_TO_APP_EVENT = "AnalyticsWebInterface"
        const val FILE_CHOOSER_RESULT_CODE = 100000
    }
}
