/*
 * Shows a URL taken from the launching activity's intent in a WebView, picking one of three modes
 * from where the page falls in the web config. Special pages get the native bridge, the analytics
 * interface, third-party cookies and file uploads. Normal pages get the intent's cookies and plain
 * settings. Any other URL is not loaded; it is shown with a button that opens it in an external
 * browser. onViewCreated sets up the toolbar and then runs initData, which fills the mode flags
 * that the WebView and chrome clients read while the page loads.
 */
package com.ixlalor.community.jsbridge.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.webkit.WebViewClientCompat
import com.garberex.appcompat.dialog.app.b_2
import com.ixlalor.community.jsbridge.R
import com.ixlalor.community.jsbridge.bridge.ComBridge
import com.ixlalor.community.jsbridge.bridge.ComBridgeCallback
import com.ixlalor.community.jsbridge.bridge.ComBridgeHandler
import com.ixlalor.community.jsbridge.bridge.ToolbarInfo
import com.ixlalor.community.jsbridge.base.ScriptResponseBody
import com.ixlalor.community.jsbridge.databinding.FragmentWebBrowserBinding
import com.ixlalor.community.jsbridge.utils.WebViewUtils
import com.ixlalor.community.jsbridge.utils.topDomainUnderRegistrySuffix
import ef.AppConfig
import ef.ServerConfig
import com.dalreren.perftest.Analytics
import org.json.JSONObject
import com.dalreren.perftest.Logger
import zg.formatUrl
import zg.showToast

/**
 * Back presses walk the WebView history first, and the WebView is torn down through WebViewUtils
 * in onDestroy.
 */
class WebBrowserFragment : Hilt_WebBrowserFragment<FragmentWebBrowserBinding>() {

    companion object {
        private const val TAG = "WebBrowser"

        /**
         * Name under which a ComBridge object is exposed to page JavaScript; only special pages
         * get it.
         */
        const val JS_NATIVE_BRIDGE = "HeytapNativeApi"


        /**
         * Name under which AnalyticsWebInterface is exposed, again only on special pages.
         */
        const val JS_TO_APP_EVENT = "AnalyticsWebInterface"

        const val FILE_CHOOSER_RESULT_CODE = 100000
    }


    /**
     * Raw url extra; initData trims it and passes it through formatUrl before use.
     */
    private var originUrl: String? = null

    private var showOpenWithBrowser = false

    private var independentTitle: String? = null

    /**
     * Stored by onShowFileChooser and answered with the picker's result through pickFileLauncher.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    private var pickFileLauncher: ActivityResultLauncher<Unit>? = null


    private var enableJavaScript = false

    /**
     * Set once in initData. ExternalLinkWebViewClient also reads it to decide whether other
     * http(s) sites go to the browser, and onShowFileChooser reads it to decide whether uploads
     * are offered.
     */
    private var whiteUrlForSpecial = false

    private var showTitle = true

    /**
     * Only honoured in special mode, where setupWebViewForSpecial hides the toolbar.
     */
    private var isHideToolbar = false

    private val settingsViewModel = AppConfig.Companion.getSettingsViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_web_browser

    /**
     * Every option comes from the host activity's intent, not from fragment arguments. Missing
     * booleans fall back to the defaults shown: showTitle is true and the rest are false.
     */
    private fun getIntentData() {
        originUrl = requireActivity().intent.getStringExtra("url")
        isHideToolbar = requireActivity().intent.getBooleanExtra("hasHideToolbar", false)
        enableJavaScript = requireActivity().intent.getBooleanExtra("enableJavaScript", false)
        showOpenWithBrowser = requireActivity().intent.getBooleanExtra("showOpenWithBrowser", false)
        showTitle = requireActivity().intent.getBooleanExtra("showTitle", true)
        independentTitle = requireActivity().intent.getStringExtra("independentTitle")
    }


    private fun initData() {
        WebView.setWebContentsDebuggingEnabled(false)

        getIntentData()
        // Trimming runs before formatUrl; a null or empty result returns here, so the WebView is
        // never configured or loaded.
        val normalizeUrl = originUrl?.trim()?.let { formatUrl(it) }
        if (normalizeUrl.isNullOrEmpty()) return

        val config = settingsViewModel.getWebConfig()
        // The special check runs first, so a URL on both lists is treated as special and never
        // receives the intent cookies.
        whiteUrlForSpecial = WebViewUtils.isWhiteUrlForSpecial(normalizeUrl, config)
        if (whiteUrlForSpecial) {
            setupWebViewForSpecial(url = normalizeUrl)
            loadDataWithTheme(normalizeUrl)
        } else {
            // The 'white' extra lets the caller force normal mode for a URL outside the normal
            // list.
            val shouldOpenInsidePassed =
                requireActivity().intent.getBooleanExtra("white", false)
            if (WebViewUtils.isWhiteUrlForNormal(normalizeUrl, config) || shouldOpenInsidePassed) {
                //load this url raw if in white list
                val cookies = requireActivity().intent.getStringArrayExtra("cookies")
                // Cookies are synced for the page's own URL only, and before setup and loadUrl, so
                // they are present on the first request.
                val hosts = listOf(normalizeUrl)
                cookies?.forEach { item -> syncCookie(hosts, item) }
                setupWebViewForNormal(normalizeUrl)
                loadDataWithTheme(normalizeUrl)
            } else {
                setOpenWithBrowserState(normalizeUrl)
            }
        }

        // The picker result, which is null when cancelled, goes straight to the stored WebView
        // callback.
        pickFileLauncher =
            registerForActivityResult(PickUploadFile()) { uris ->
                filePathCallback?.onReceiveValue(uris)
            }
    }


    /**
     * Builds a fresh ComBridge on each call. The toolbar callback lets the page show or hide the
     * toolbar, and evaluateJavascript sends each response back into this WebView and logs the
     * value the script returns.
     */
    private fun obtainBridge(): ComBridge {
        val dispatcher =
            ComBridgeHandler()

        val infoCallback: (ToolbarInfo) -> Unit = { toolbarInfo ->
            mBinding.toolbar.isVisible = toolbarInfo.hideToolbar().not()
        }

        val callback = object : ComBridgeCallback(requireActivity(), infoCallback) {
            override fun createJavascript(body: ScriptResponseBody): String {
                return super.createJavascript(body)
            }

            override fun evaluateJavascript(body: ScriptResponseBody) {
                mBinding.webView.evaluateJavascript(createJavascript(body)) {
                    Logger.debug(TAG, "callback $it")
                }
            }
        }
        return ComBridge(dispatcher, callback)
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW; a parse or missing-handler exception is
     * only logged.
     */
    private fun openWithBrowser(url: String) {
        try {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Logger.error(TAG, null, e)
        }
    }


    /**
     * Fallback for URLs on neither list: the WebView is hidden, the URL is shown as text, and the
     * button opens it externally.
     */
    private fun setOpenWithBrowserState(url: String) {
        mBinding.webView.visibility = View.GONE
        mBinding.tipsLayout.visibility = View.VISIBLE
        mBinding.urlText.text = url
        mBinding.openWithBrowser.setOnClickListener { openWithBrowser(url) }
    }


    /**
     * Shared by both loadable modes and called after the mode-specific settings, so night mode and
     * both clients are applied on top of them.
     */
    private fun setWebThemeAndClient(url: String?) {
        val context = requireContext()
        val webSettings = mBinding.webView.settings
        WebViewUtils.setNightMode(context, webSettings, true)

        mBinding.webView.webViewClient = ExternalLinkWebViewClient()

        mBinding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar hides at 100 and shows again on the next partial value, so each new
                // navigation brings it back.
                mBinding.progressBar.progress = newProgress
                if (newProgress == 100) {
                    mBinding.progressBar.isGone = true
                } else if (!mBinding.progressBar.isVisible) {
                    mBinding.progressBar.isVisible = true
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A non-blank independentTitle overrides every page title; a null page title
                // becomes an empty title.
                if (showTitle) {
                    if (independentTitle.isNullOrBlank()) {
                        requireActivity().title = title ?: ""
                    } else {
                        requireActivity().title = independentTitle
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning false for non-special pages tells the WebView that no chooser is
                // shown, so only special pages can upload files.
                if (whiteUrlForSpecial) {
                    this@WebBrowserFragment.filePathCallback = filePathCallback
                    pickFileLauncher?.launch(Unit)
                }
                return whiteUrlForSpecial
            }
        }
        // Downloads hand the download url over to an external app
        mBinding.webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
            downloadUrl?.let {
                try {
                    // The download goes to an external app and the hosting activity is closed; on
                    // failure the error is logged and the page stays.
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    requireActivity().finish()
                } catch (e: Exception) {
                    Logger.error(TAG, "download error", e)
                }

            }
        }
    }


    private fun setupWebViewForNormal(url: String) {
        WebViewUtils.setWebViewSettingsForNormal(
            mBinding.webView,
            extendStorage = true,
            lazyLoad = true
        )
        setWebThemeAndClient(url)
    }


    private fun setupWebViewForSpecial(url: String) {
        if (isHideToolbar) {
            mBinding.toolbar.isGone = true
        }
        WebViewUtils.setWebViewSettingsForSpecial(
            mBinding.webView
        )
        // Both interfaces are added before the first loadUrl, so they are visible to the very
        // first page.
        mBinding.webView.addJavascriptInterface(obtainBridge(), JS_NATIVE_BRIDGE)
        mBinding.webView.addJavascriptInterface(AnalyticsWebInterface(), JS_TO_APP_EVENT)

        // Third-party cookies are enabled in special mode only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webView, true)

        setWebThemeAndClient(url)
    }


    private fun syncCookie(domains: List<String>, cookie: String) {
        val cookieManager = CookieManager.getInstance()
        // Each domain gets the same cookie string, set under a leading-dot domain from
        // topDomainUnderRegistrySuffix. flush writes the cookies to storage before the page is
        // loaded.
        cookieManager.setAcceptCookie(true)

        domains.forEach { domain ->
            cookieManager.setCookie(".${domain.topDomainUnderRegistrySuffix()}", cookie)
        }

        cookieManager.flush()
    }

    /**
     * Consumes the back press while the WebView has history; otherwise defers to the base
     * fragment.
     */
    override fun onBack(): Boolean {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            return true
        }
        return super.onBack()
    }


    /**
     * The external-browser menu entry appears only when the showOpenWithBrowser extra was true.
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
     * The container is passed to destroyWebView along with the WebView, before the base class
     * tears down.
     */
    override fun onDestroy() {
        WebViewUtils.destroyWebView(mBinding.clWebView, mBinding.webView)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }

            R.id.open_with_browser -> {
                // Uses the WebView's current URL, which may differ from originUrl after
                // navigation; nothing happens when it is null.
                mBinding.webView.url?.let { openWithBrowser(it) }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Toolbar setup comes before initData, so special mode and the bridge callback can hide
        // the toolbar afterwards.
        setupToolbar(toolbar = mBinding.toolbar)
        initData()
    }


    private fun loadDataWithTheme(url: String?) {
        url?.let { mBinding.webView.loadUrl(it) }
    }


    /**
     * Decides each navigation. http and https stay in the WebView unless a special page leaves the
     * special list. The two app schemes with the server's host go straight to an external app. Any
     * other scheme asks the user first.
     */
    private inner class ExternalLinkWebViewClient : WebViewClientCompat() {

        /**
         * Cached dialog, reused while the same Uri is requested again and rebuilt when a different
         * Uri arrives.
         */
        private var dialog: b_2? = null

        private var dialogUri: Uri? = null

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Example: on a special page, a link to a site outside the special list goes to the
            // browser and returns true. A link to a site inside the list falls through to false
            // and loads here.
            if (request.url.scheme == "http" || request.url.scheme == "https") {
                // web pages are loaded by the WebView itself, except that a special page hands other sites to the browser
                if (whiteUrlForSpecial && !WebViewUtils.isWhiteUrlForSpecial(
                        request.url.toString(),
                        settingsViewModel.getWebConfig()
                    )
                ) {
                    openWithBrowser(request.url.toString())
                    return true
                }
            } else if ((request.url.scheme == "opluscommunity" || request.url.scheme == "oneplusbbsapp") && request.url.host == Uri.parse(
                    ServerConfig.Companion.getBaseUrl()
                ).host
            ) {
                // Scheme and host must both match; an app-scheme URI with any other host takes the
                // dialog path instead.
                openInExternalApp(request.url, view.context)
                return true
            } else {
                showOpenAppDialog(request.url, view.context)
                return true
            }

            // Only http(s) URLs that the WebView should load itself reach this line.
            return false
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is set because the context comes from the WebView and may not be
         * an activity. With no handler, a toast is shown instead.
         */
        private fun openInExternalApp(uri: Uri, context: Context) {
            try {
                val openIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(openIntent)
            } catch (e: Exception) {
                context.showToast(R.string.no_app_can_open)
            }
        }

        private fun showOpenAppDialog(uri: Uri, context: Context) {
            // Example: tapping the same link twice reuses one dialog, while a link to another Uri
            // replaces it.
            if (dialog == null || dialogUri != uri) {
                dialogUri = uri
                dialog = b_2.a_2(context)
                    .setTitle(context.getString(R.string.allow_open_other_app))
                    .setMessage(uri.toString())
                    .setPositiveButton(R.string.dialog_ok) { di, i ->
                        openInExternalApp(
                            uri,
                            context,
                            di,
                            i
                        )
                    }.setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                        dismissDialog(
                            dialog,
                            which
                        )
                    }.create()
            }
            dialog?.show()
        }

        /**
         * Positive-button path: opens the Uri and then dismisses the dialog; the button index
         * plays no part.
         */
        private fun openInExternalApp(
            uri: Uri,
            context: Context,
            di: DialogInterface,
            i: Int,
        ) {
            openInExternalApp(uri, context)
            di.dismiss()
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }


    inner class PickUploadFile : ActivityResultContract<Unit, Array<Uri>?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            val pickFile = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf(
                        "image/png",
                        "image/jpeg",
                        "application/zip",
                        "text/html",
                        "text/plain",
                        "application/pdf",
                        "text/xml",
                    )
                )
            }
            return Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, pickFile)
            }
        }

        /**
         * Multi-select results arrive in clipData and take priority; otherwise the single
         * dataString is used. A cancel, a null intent or neither field yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
            var results: Array<Uri>? = null

            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    intent.clipData?.let {
                        // Example: three picked files give a three-element array in clipData
                        // order.
                        val array = Array(it.itemCount) { i ->
                            val item = it.getItemAt(i)
                            item.uri
                        }
                        results = array
                    } ?: let {
                        val dataString = intent.dataString
                        if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        }
                    }
                }
            }
            return results
        }
    }


    /**
     * Exposed to special pages under JS_TO_APP_EVENT; WebView calls these methods on a background
     * thread, not the main thread.
     */
    inner class AnalyticsWebInterface {

        @JavascriptInterface
        fun logEvent(name: String, json: String?) {
            // Every JSON value is read with getString, so {"page":"home","count":2} gives the
            // params page=home and count=2, both as strings. Malformed JSON is printed, and
            // parsing stops at the error.
            Analytics.Companion.logEvent(name) {
                try {
                    json?.let {
                        val jsonObject = JSONObject(json)
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = jsonObject.getString(key)
                            this.param(key, value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun setUserProperty(name: String, value: String) {
        }
    }
}
