package com.heytap.webpro.core

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.dalreren.perftest.ActivityResultHandler
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.dalreren.perftest.StateViewAdapter
import com.dalreren.perftest.ViewLayoutBuilder
import com.heytap.webpro.jsapi.AnnotationExecutor
import com.heytap.webpro.jsapi.JsApiRegister
import com.heytap.webpro.jsapi.JsApiResponse
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * The web container's page: a WebView that loads the "url" argument and lets the page call the
 * registered JS APIs through the JS interface "HeytapJsApi":
 * HeytapJsApi.invoke(method, argumentsJson, callbackId). Each call runs its executor on the main
 * thread with this fragment, its arguments and a callback that answers the page with
 * HeytapJsApi.callback(callbackId, {code, msg, data}) once.
 */
open class WebProFragment : Fragment(), NavigationFragment {
    private var webView: WebView? = null
    private var stateViewAdapter: StateViewAdapter? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val resultHandlers = mutableMapOf<Int, ActivityResultHandler>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val builder = ViewLayoutBuilder()
        onCreateView(container, savedInstanceState, builder)
        stateViewAdapter = onCreateStateViewAdapter()
        val webView = builder.webView ?: return builder.rootView
        this.webView = webView
        onConfigWebView(webView)
        return builder.rootView
    }

    /** Lays the page out into [builder]: by default a WebView filling the page. */
    protected open fun onCreateView(container: ViewGroup?, savedInstanceState: Bundle?, builder: ViewLayoutBuilder) {
        val root = FrameLayout(requireContext())
        val webView = WebView(requireContext())
        root.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        builder.setRootView(root).setWebView(webView)
    }

    /** The page's own loading, empty and error views; none by default. */
    protected open fun onCreateStateViewAdapter(): StateViewAdapter? = null

    /** Sets up the page's WebView: JavaScript, DOM storage, the clients and the JS API bridge. */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    protected open fun onConfigWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = onCreateWebViewClient()
        webView.webChromeClient = onCreateWebChromeClient()
        webView.addJavascriptInterface(JsBridge(), JS_INTERFACE)
    }

    protected open fun onCreateWebViewClient(): WebProWebViewClient = WebProWebViewClient(this)

    protected open fun onCreateWebChromeClient(): WebProChromeClient = WebProChromeClient(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getUrl()?.let { webView?.loadUrl(it) }
    }

    /** Adds [observer] to this page's lifecycle (helpers that act on its events). */
    fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    /** The page this fragment shows: its "url" argument. */
    open fun getUrl(): String? = arguments?.getString(KEY_URL)

    /** The page's address as a Uri; null without one. */
    open fun getUri(): Uri? = getUrl()?.let { Uri.parse(it) }

    /** The business the page belongs to; a subclass names it. */
    open fun getProductId(): String? = null

    /** Whether this page is the one shown: resumed and not hidden. */
    open fun isTop(): Boolean = isResumed && !isHidden

    /** What the page may know of its visibility; a subclass adds what it shows. */
    open fun getVisibleInfo(): JSONObject = JSONObject()

    /** The page's DOM has loaded (JS onDomLoadFinish). */
    open fun onDomLoadFinish(arguments: ResponseWriter, callback: RouteInfo) {
        JsApiResponse.invokeSuccess(callback)
    }

    /** The page asks to be loaded again (JS refresh). */
    open fun refresh(arguments: ResponseWriter, callback: RouteInfo) {
        webView?.reload()
        JsApiResponse.invokeSuccess(callback)
    }

    /** The page sets its title bar (JS setClientTitle); a subclass with a title bar applies it. */
    open fun setClientTitle(arguments: ResponseWriter, callback: RouteInfo) {
        JsApiResponse.invokeSuccess(callback)
    }

    /** The page has finished its flow (JS onJsFinish) with its result; true when the page handled it. */
    open fun onJsFinish(arguments: ResponseWriter?, callback: RouteInfo?): Boolean {
        JsApiResponse.invokeUnsupported(callback)
        return false
    }

    /** The page asks to open another page (JS onOpenWebView); true when the page handled it. */
    open fun onOpenWebView(arguments: ResponseWriter?, callback: RouteInfo?): Boolean {
        JsApiResponse.invokeUnsupported(callback)
        return false
    }

    override fun <T : View> getWebView(type: Class<T>): T? = webView?.let { type.cast(it) }

    /** Goes back in the page's history; false when there is none. */
    open fun checkWebViewBack(): Boolean {
        val webView = webView ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /** Starts [intent] for a result that goes to [handler] (as for the page's file chooser). */
    open fun startActivityForResult(intent: Intent, requestCode: Int, handler: ActivityResultHandler) {
        resultHandlers[requestCode] = handler
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handler = resultHandlers.remove(requestCode)
        if (handler != null) {
            handler.onResult(resultCode, data)
        } else {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** Told of the page's loading progress (0 to 100). */
    open fun onProgressChanged(newProgress: Int) {}

    /** Told of the page's icon. */
    open fun onReceivedIcon(icon: Bitmap?) {}

    /** Told of the page's title. */
    open fun onReceivedTitle(title: String?) {}

    /** Told of a request the page made that the browser blocked as cross-origin. */
    open fun onFindCrossDomainIssue(origin: String?, url: String?, reason: String?, message: String?) {
        AppLogger2.w(TAG, "cross domain issue: $url from $origin: $reason")
    }

    /**
     * Runs the JS API method (product.method) that the page asked for; the answer goes to the
     * callback. An API nobody registered is answered as unsupported.
     */
    open fun callJsApi(method: String, arguments: ResponseWriter, callback: RouteInfo) {
        val executorClass = JsApiRegister.getJsApiExecutor(method)
        val pageMethod = if (executorClass == null) pageJsMethod(method) else null
        if (pageMethod != null) {
            AnnotationExecutor(this, pageMethod).execute(this, arguments, callback)
            return
        }
        if (executorClass == null) {
            AppLogger2.w(TAG, "no executor for $method")
            JsApiResponse.invokeUnsupported(callback)
            return
        }
        try {
            executorClass.getDeclaredConstructor().newInstance().execute(this, arguments, callback)
        } catch (e: ReflectiveOperationException) {
            AppLogger2.e(TAG, "create executor for $method failed", e)
            JsApiResponse.invokeFailed(callback, e.message)
        }
    }

    /**
     * The container's own JS methods (the page's calls to this fragment, [PAGE_METHODS]), which a page
     * calls by their name under its product (product.method) and no executor answers.
     */
    private fun pageJsMethod(method: String): Method? {
        val name = method.substringAfterLast('.')
        if (name !in PAGE_METHODS) return null
        return javaClass.getMethod(name, ResponseWriter::class.java, RouteInfo::class.java)
    }

    /** Calls the page's JS function [functionName] with [data] (as for a dialog's click, later than the call's answer). */
    open fun callJsFunction(functionName: String?, data: JSONObject?) {
        if (functionName.isNullOrEmpty()) return
        mainHandler.post { webView?.evaluateJavascript("window.$functionName && $functionName($data)", null) }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun invoke(method: String?, argumentsJson: String?, callbackId: String?) {
            mainHandler.post {
                val callback = object : RouteInfo() {
                    override fun deliver(response: JSONObject) {
                        mainHandler.post {
                            webView?.evaluateJavascript(
                                "window.$JS_INTERFACE && $JS_INTERFACE.callback(${JSONObject.quote(callbackId ?: "")}, $response)",
                                null
                            )
                        }
                    }
                }
                if (method.isNullOrEmpty() || !isAdded) {
                    JsApiResponse.invokeIllegal(callback)
                } else {
                    callJsApi(method, ResponseWriter.parse(argumentsJson), callback)
                }
            }
        }
    }

    companion object {
        const val JS_INTERFACE = "HeytapJsApi"
        private val PAGE_METHODS = setOf("refresh", "setClientTitle", "onDomLoadFinish", "onJsFinish", "onOpenWebView")
        const val KEY_URL = "url"
        private const val TAG = "WebProFragment"
    }
}
