/*
 * Manages full-screen video for a WebView: it moves the video view into a black holder that
 * absorbs touches, lays that holder over the activity's decor view and hides the system bars.
 * initVideoParams must run first, because every other method reads the lateinit activity and
 * WebView. showFullScreenForVideo records the view, its WebChromeClient callback and the prior
 * system UI flags. hideFullScreenForVideo detaches the holder, notifies the callback and restores
 * the bars and the saved flags. Only one video can be full screen at a time, and
 * currentVideoLayout tracks which one.
 */
package com.oplus.community.jsbridge.entity

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.WindowInsetsControllerCompat

class JsVideoHelper {
    /**
     * One MATCH_PARENT params object is reused for the video inside the holder and for the holder
     * inside the decor view, so both fill the screen.
     */
    private val fullScreenParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    private lateinit var context: FragmentActivity
    private lateinit var webView: WebView
    private var fullscreenContainer: FullScreenHolder? = null
    /**
     * This is non-null only while a video is full screen, and both the show and hide paths branch
     * on it.
     */
    private var currentVideoLayout: View? = null
    private var showVideoLayoutCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * A value of 0 restores the default all-visible state, which is also what showSystemUI writes
     * if hideSystemUI never stored anything.
     */
    private var currentSystemUiOptions = 0

    class FullScreenHolder(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(context.resources.getColor(android.R.color.black))
        }

        /**
         * Returning true consumes every touch, so taps on the black area never reach the page or
         * the views beneath the holder.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean = true
    }

    private fun hideStatusBar(
        window: Window?,
        view: View?,
    ) {
        if (window == null || view == null) return
        // The bars are hidden through the insets controller and the legacy FLAG_FULLSCREEN window
        // flag is also set; showStatusBar undoes both.
        val insetsHelper = WindowInsetsControllerCompat(window, view)
        insetsHelper.hide(Type.statusBars() or Type.navigationBars())
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
    }

    private fun showStatusBar(
        window: Window?,
        view: View?,
    ) {
        if (window == null || view == null) return
        val insetsHelper = WindowInsetsControllerCompat(window, view)
        insetsHelper.show(Type.statusBars() or Type.navigationBars())
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun hideSystemUI(window: Window?) {
        if (window == null || window.decorView == null) {
            currentSystemUiOptions = 0
            return
        }
        // Remember the current flags so showSystemUI can restore them
        currentSystemUiOptions = window.decorView.systemUiVisibility.let {
            // A value equal to View.VISIBLE (0) maps to null and then back to 0, and any nonzero
            // value is kept unchanged, so the saved value always equals the value read.
            if (View.VISIBLE == it) {
                null
            } else {
                it
            }
        } ?: 0

        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again, while the
        // LAYOUT_ flags lay the content out as if the bars were absent.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun showSystemUI(window: Window?) {
        if (window == null) {
            return
        }
        window.decorView?.systemUiVisibility = currentSystemUiOptions
    }

    fun generateVideoFrameLayout(): View {
        // This builds an empty frame that fills its parent, using the activity stored by
        // initVideoParams.
        val frameLayout = FrameLayout(context)
        frameLayout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        )
        return frameLayout
    }

    fun hideFullScreenForVideo() {
        // When nothing is full screen, the callback is not invoked again and the bars stay as they
        // are.
        if (currentVideoLayout == null) {
            return
        }
        val activity: Activity = context
        val decor = activity.window.decorView as? FrameLayout
        decor?.removeView(fullscreenContainer)
        // Because the state is cleared before onCustomViewHidden runs, a show call made from
        // inside that callback is accepted.
        fullscreenContainer = null
        currentVideoLayout = null
        showVideoLayoutCallback?.onCustomViewHidden()
        webView.visibility = View.VISIBLE
        showStatusBar(activity.window, webView)
        showSystemUI(activity.window)
    }

    fun initVideoParams(
        activity: FragmentActivity,
        webView: WebView,
    ) {
        this.context = activity
        this.webView = webView
    }

    fun showFullScreenForVideo(
        view: View?,
        callback: WebChromeClient.CustomViewCallback?,
    ) {
        view ?: return

        if (currentVideoLayout == null) {
            val inputMethodManager = context.getSystemService(InputMethodManager::class.java)
            // The keyboard is hidden through the video view's window token so it cannot cover the
            // video.
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            fullscreenContainer = FullScreenHolder(context)
            fullscreenContainer?.addView(view, fullScreenParams)
            val decor = context.window.decorView as? FrameLayout
            // The holder is added as the decor view's last child, so it draws above the activity
            // content. If the decor view is not a FrameLayout, nothing is attached, but the state
            // below is still recorded.
            decor?.addView(fullscreenContainer, fullScreenParams)
            currentVideoLayout = view
            showVideoLayoutCallback = callback
            hideStatusBar(context.window, view)
            hideSystemUI(context.window)
        } else {
            // A second request while a video is showing is refused by telling its callback at once
            // that the view is hidden.
            callback?.onCustomViewHidden()
        }
    }
}
