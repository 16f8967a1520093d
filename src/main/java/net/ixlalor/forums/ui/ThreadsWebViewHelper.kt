/*
 * Prepares a WebView for forum thread HTML and loads sanitized, image-aware markup into it. Call
 * setupWebView first: it resets per-page state, applies settings and font size, pins touch to
 * vertical movement and routes links elsewhere. loadThreadContent then parses the HTML with Jsoup,
 * strips script and resizes iframes. It starts a Glide preload per distinct image, and swaps each
 * web image for a bundled placeholder whose real address sits in ori_src. After the page finishes,
 * an injected script restores the real addresses. imageUrls is shared with the JavaScript bridge
 * for image taps. destroyWebView tears the view down.
 */
package net.ixlalor.forums.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.PreloadTarget
import com.bumptech.glide.request.target.Target
import com.ixlalor.community.library.util.LogUtils
import androidx.fragment.app.FragmentActivity
import io.galvafen.library.util.AndroidUtils
import java.io.File
import kotlin.math.ceil
import net.ixlalor.forums.common.Constants
import net.ixlalor.forums.util.EmojiUtils
import net.ixlalor.forums.util.HrefHelper
import net.ixlalor.forums.util.ImageUrlUtil
import net.ixlalor.forums.util.JSObject
import net.ixlalor.forums.util.WebViewUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ThreadsWebViewHelper {
    private var touchDownX = 0f
    /**
     * Finished preloads, failed or successful, compared with the distinct url count to spot the
     * last one. Only resetState sets it back to zero.
     */
    private var loadedImageCount = 0
    /**
     * Web image addresses in page order, duplicates kept. The JavaScript bridge holds this same
     * list, so it is cleared and refilled in place, never replaced.
     */
    private val imageUrls: MutableList<String> = ArrayList()

    private fun addImageHolder(activity: FragmentActivity, view: WebView) {
        // Exposes JSObject to page script as window.imgHolder. The onClick attributes written in
        // parseHtml call it with the tapped address.
        view.addJavascriptInterface(JSObject(activity, imageUrls as ArrayList<String>?), "imgHolder")
    }

    /**
     * Both callbacks count an ended load, so a failure still advances the count. Completion is
     * reported as true once every distinct url has ended. Example: with three urls and one
     * failing, the callback fires after the third ends. An empty url returns without counting, but
     * parseHtml passes only non-empty ones.
     */
    private fun preloadImage(activity: FragmentActivity, url: String?, totalCount: Int, callback: ImageDownLoadCompleteCallback) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        val requestManager = Glide.with(activity.applicationContext)
        val builder = requestManager.asFile().load(url)
        builder.listener(object : RequestListener<File> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                loadedImageCount++
                if (loadedImageCount == totalCount) {
                    LogUtils.logDebug("downloadImage4EditThread")
                    callback.onImageDownloadComplete(true)
                }
                return false
            }

            override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadedImageCount++
                if (loadedImageCount == totalCount) {
                    callback.onImageDownloadComplete(true)
                }
                return false
            }
        })

        // PreloadTarget at original size fetches the file into Glide's cache without showing it.
        builder.into(PreloadTarget.obtain(requestManager, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
    }

    private fun isForumImageUrl(url: String?): Boolean {
        return url != null
                && isHttpUrl(url)
                && (url.startsWith(Constants.sForumCom) || url.startsWith(Constants.sForumNet))
    }

    private fun isHttpUrl(url: String?): Boolean {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"))
    }

    private fun injectImageRestoreScript(view: WebView) {
        // Runs after every page finish. It copies each img's ori_src into src, turning
        // placeholders into real images, and skips images without ori_src.
        view.loadUrl("javascript:(function() {"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0; i<objs.length; i++) {"
                + "    var imgSrc = objs[i].getAttribute(\"ori_src\");"
                + "    if (imgSrc != null) {"
                + "        objs[i].setAttribute(\"src\", imgSrc);"
                + "    }"
                + "}"
                + "})()")
    }

    private fun parseHtml(activity: FragmentActivity, html: String, callback: ImageDownLoadCompleteCallback): Document {
        imageUrls.clear()
        val body = EmojiUtils.replaceEmoji(html)
        val document = Jsoup.parse(body)
        // Sanitizing runs before any attributes are added below, so the onClick handlers and
        // ori_src values written later are not stripped.
        removeScriptContent(document)


        for (element in document.getElementsByTag("iframe")) {
            val src = element.attr("src")
            // The page loads with a null base url, so protocol-relative sources have no scheme to
            // inherit and get https prefixed.
            if (src.startsWith("//")) {
                element.attr("src", "https:$src")
            }

            try {
                // A missing or non-numeric width or height makes toInt throw. The error is logged
                // and that iframe keeps its size.
                val originWidth = element.attr("width").toInt()
                val originHeight = element.attr("height").toInt()
                if (originWidth != 0) {
                    // Keeps the aspect ratio at screen width minus 34 pixels. Example: on a 1080
                    // screen, a 560x315 iframe becomes 1046 wide and 1046*315/560 = 588 high.
                    val width = AndroidUtils.getScreenWidth(activity) - (Math.ceil((17 * 2).toDouble()).toInt())
                    val height = width * originHeight / originWidth
                    element.attr("width", width.toString())
                    element.attr("height", height.toString())
                }
            } catch (e: Exception) {
                LogUtils.logErrorWithThrowable("ThreadsWebViewHelper", "parseHtml error", e)
            }
        }

        val images = document.getElementsByTag("img")
        // Fires right away with true only when there are no images with a source. Otherwise the
        // preload listeners report completion later.
        callback.onImageDownloadComplete(images.all { TextUtils.isEmpty(it.attr("src")) })

        // A set, so each distinct address is preloaded once and the totalCount every listener
        // compares against equals the number of requests started.
        val urlSet = HashSet<String>()
        for (element in images) {
            val src = element.attr("src")
            if (!TextUtils.isEmpty(src)) {
                urlSet.add(src)
            }
        }

        for (src in urlSet) {
            preloadImage(activity, src, urlSet.size, callback)
        }

        // Web images show a loading placeholder; the real address is kept in ori_src
        // and restored by script once the page has finished loading.
        var index = 0
        for (element in images) {
            val src = element.attr("src")
            // Only http or https images get a click handler, a placeholder and an imageUrls entry.
            // Other images keep their src, and their ori_src copy makes the restore a no-op.
            if (isHttpUrl(src)) {
                imageUrls.add(src)

                // Backslashes are doubled before quotes are escaped, so the address stays one
                // single-quoted JavaScript string. Reversing the order would double the backslash
                // added before each quote.
                val escapedSrc = src.replace("\\", "\\\\").replace("'", "\\'")
                element.attr("onClick", "window.imgHolder.imageClick('$escapedSrc')")

                // index counts only web images, so the fourth web image gets the first placeholder
                // again.
                element.attr("src", IMAGE_LOADING_PLACEHOLDERS[index % IMAGE_LOADING_PLACEHOLDERS.size])

                if (isForumImageUrl(src)) {
                    element.attr("ori_src", ImageUrlUtil.addWidthParam(src, 500))
                } else {
                    element.attr("ori_src", src)
                }

                index++
            } else {
                element.attr("ori_src", src)
            }
        }

        return document
    }

    private fun removeScriptContent(document: Document) {
        document.select("script").remove()
        for (element in document.getAllElements()) {
            // Names are copied first so removing attributes does not disturb the iteration.
            val names = element.attributes().map { it.key }
            for (name in names) {
                // Whitespace and control characters are dropped before the scheme check, so a
                // javascript: value split by an embedded tab still matches.
                val value = element.attr(name).filterNot { it.isWhitespace() || it.isISOControl() }
                if (name.startsWith("on", ignoreCase = true)
                        || name.equals("srcdoc", ignoreCase = true)
                        || value.startsWith("javascript:", ignoreCase = true)
                        || value.startsWith("vbscript:", ignoreCase = true)) {
                    element.removeAttr(name)
                }
            }
        }
    }

    private fun resetState() {
        touchDownX = 0f
        loadedImageCount = 0
        imageUrls.clear()
    }

    private fun applyFontSize(activity: FragmentActivity, settings: WebSettings?) {
        if (settings == null) return

        val outMetrics = DisplayMetrics()
        val manager = activity.windowManager
        manager.defaultDisplay.getMetrics(outMetrics)

        // Example: density 2.75 gives ceil(17*2.75/3) = ceil(15.58) = 16. Density 3 gives 17.
        settings.defaultFontSize = ceil((17f * outMetrics.density / 3).toDouble()).toInt()
    }

    private fun setupWebViewClient(activity: FragmentActivity, webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            // Every navigation the page starts goes to HrefHelper, and returning true keeps the
            // thread content in place.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                HrefHelper.openUrl(activity, url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                injectImageRestoreScript(webView)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(view: WebView): WebSettings {
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setJavaScriptCanOpenWindowsAutomatically(true)

        settings.textZoom = 90

        WebViewUtils.disableFileAccess(view)
        return settings
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(view: WebView) {
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true consumes multi-touch events, so pinch gestures never reach the
                // WebView.
                if (event.pointerCount > 1) return true
                // Pin the x coordinate to the touch-down point so the content only moves vertically.
                val action = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.x
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                        // Returning false afterwards passes the rewritten event on to the WebView.
                        event.setLocation(touchDownX, event.y)
                    }
                }
                return false
            }
        })
    }

    fun destroyWebView(webViewContainer: ViewGroup, webView: WebView) {
        // Detached first. A throw in any teardown step is logged and ends the remaining steps.
        webViewContainer.removeAllViews()

        try {
            webView.stopLoading()
            webView.clearView()
            webView.webChromeClient = null
            webView.webViewClient = null
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = false
            webView.clearCache(true)
            webView.removeAllViews()
            webView.destroy()
        } catch (e: java.lang.Exception) {
            LogUtils.logErrorWithThrowable("ThreadsWebViewHelper", "destroyWebView error", e)
        }

    }

    fun loadThreadContent(fragmentActivity: FragmentActivity, webView: WebView, content: String?, imageCallback: ImageDownLoadCompleteCallback) {
        // Null content loads nothing and never calls imageCallback.
        if (content != null) {
            val document = parseHtml(fragmentActivity, content, imageCallback)
            webView.loadDataWithBaseURL(null, document.html(), "text/html", "utf-8", null)
            addImageHolder(fragmentActivity, webView)
        }
    }

    fun setupWebView(fragmentActivity: FragmentActivity, webView: WebView) {
        resetState()
        webView.setBackgroundColor(Color.parseColor("#00000000"))
        fragmentActivity.registerForContextMenu(webView)
        webView.clearFormData()
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false

        val settings = configureSettings(webView)
        applyFontSize(fragmentActivity, settings)
        setupTouchListener(webView)
        setupWebViewClient(fragmentActivity, webView)
    }

    companion object {
        /**
         * Rotated across web images in parseHtml and loaded from the app's assets.
         */
        private val IMAGE_LOADING_PLACEHOLDERS = arrayOf(
                "file:///android_asset/default_img_loading_triangle.png",
                "file:///android_asset/default_img_loading_circle.png",
                "file:///android_asset/default_img_loading_diamond.png")
    }
}
