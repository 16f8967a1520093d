/*
 * Shows a tooltip popup if the caller's check allows it. The check's flag is saved, the popup is
 * shown after 100 ms and dismissed 3 s later. One Handler on the main looper runs both delayed
 * steps. A lifecycle observer removes whichever step is still pending and dismisses the popup when
 * the owner is destroyed. popupWindow, showRunnable and dismissRunnable hold the current state,
 * and each showToolTip call posts its own show and overwrites the stored runnable references.
 */
package com.dalreren.perftest

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TooltipHelper2 {

    private var popupWindow: TooltipPopup? = null
    private val handler = Handler(Looper.getMainLooper())
    private var showRunnable: Runnable? = null
    private var dismissRunnable: Runnable? = null

    private var isShowing = false

    /**
     * 显示 ToolTip
     */
    @MainThread
    fun showToolTip(
        context: Context,
        tips: String,
        lifecycle: Lifecycle,
        direction: Int?,
        hasDisplayToolTips: Function0<Boolean>?,
        saveDisplayToolTipsFlag: Function0<Unit>?,
        getViewCallback: (() -> View?)?
    ) {
        // Only an explicit true continues; a null callback or a false result returns before
        // anything is saved, observed or scheduled.
        if (hasDisplayToolTips?.invoke() != true) return

        saveDisplayToolTipsFlag?.invoke()

        // On destroy the pending show and dismiss callbacks are removed, so neither runs
        // after the owner is gone, and a visible popup is dismissed.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    showRunnable?.let {
                        handler.removeCallbacks(it)
                        showRunnable = null
                    }
                    dismissRunnable?.let {
                        handler.removeCallbacks(it)
                        dismissRunnable = null
                    }
                    dismissPopup()
                }
            }
        })

        scheduleShow(context, tips, direction, getViewCallback)
    }

    private fun showPopup(context: Context, tips: String, direction: Int?, getViewCallback: (() -> View?)?) {
        // The dismiss listener clears isShowing however the popup closes.
        val popup = TooltipPopup(context).apply {
            setOnDismissListener {
                clearShowingFlag()
            }
            isTouchable = true
            isOutsideTouchable = true
            update()
            setText(tips)
            // If the view callback is missing or returns null, the popup is still configured and
            // stored but never shown, and isShowing stays false.
            getViewCallback?.invoke()?.let {
                this@TooltipHelper2.isShowing = true
                // A null direction calls showTooltip; otherwise the direction is passed to show.
                if (direction == null) {
                    showTooltip(it)
                } else {
                    show(it, direction)
                }
            }
        }
        popupWindow = popup
    }

    /**
     * 延迟 100ms 显示 ToolTip
     */
    private fun scheduleShow(
        context: Context,
        tips: String,
        direction: Int?,
        getViewCallback: (() -> View?)?
    ) {
        showRunnable = Runnable {
            showPopup(context, tips, direction, getViewCallback)
            // The dismissal is posted only once the show has run, so the 3 s are counted from
            // display rather than from the request.
            scheduleDismiss()
        }
        handler.postDelayed(showRunnable!!, SHOW_DELAY)
    }

    /**
     * 3 秒后关闭 ToolTip
     */
    private fun scheduleDismiss() {
        dismissRunnable = Runnable {
            dismissPopup()
        }
        handler.postDelayed(dismissRunnable!!, DISMISS_DELAY)
    }

    private fun clearShowingFlag() {
        isShowing = false
    }

    private fun dismissPopup() {
        popupWindow?.dismissTooltip()
        // Clearing the reference makes later dismiss calls do nothing.
        popupWindow = null
    }

    companion object {
        private const val SHOW_DELAY = 100L
        private const val DISMISS_DELAY = 3_000L
    }
}
