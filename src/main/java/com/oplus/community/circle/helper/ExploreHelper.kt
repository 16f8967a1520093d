/*
 * Ties the explore screen's lifecycle to two delayed actions: refreshing content after the app
 * comes back from the background, and offering a circle recommendation dialog. bind stores the
 * view model and callbacks and registers a lifecycle observer. ON_START runs the background-expiry
 * check, the first ON_RESUME starts the dialog flow, and ON_DESTROY clears pending work and the
 * dialog. Both actions are posted to one main-thread handler with a 100 ms delay, so destroying
 * the lifecycle cancels any that have not run yet. bind must be called before the other methods,
 * because they read the values it stores.
 */
package com.oplus.community.circle.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.ExploreViewModel
import com.oplus.community.common.BaseApp
import com.oplus.community.common.utils.AnalyticsUtils
import com.oplus.community.common.utils.showToast
import dialog.CircleRecommendDialog

class ExploreHelper {
    private var viewModel: ExploreViewModel? = null
    private var contextProvider: (() -> Context?)? = null
    private var refreshAction: (() -> Unit)? = null
    private var recommendDialog: CircleRecommendDialog? = null

    // The recommendation dialog is offered only on the first resume
    private var recommendShown = false
    /**
     * Both the refresh and the dialog are posted to this handler, so the single
     * removeCallbacksAndMessages(null) on ON_DESTROY cancels whichever is still pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // 3,600,000 ms, one hour; it applies when the hottest list has content or no view model is
        // bound.
        private const val LONG_BACKGROUND_INTERVAL = 60 * 60 * 1000L
        // 1,200,000 ms, twenty minutes; it applies when the hottest list is empty, so an empty
        // screen refreshes sooner.
        private const val SHORT_BACKGROUND_INTERVAL = 20 * 60 * 1000L
    }

    fun bind(
        viewModel: ExploreViewModel,
        lifecycle: Lifecycle?,
        contextProvider: (() -> Context?)?,
        refreshAction: (() -> Unit)?
    ) {
        this.viewModel = viewModel
        this.contextProvider = contextProvider
        this.refreshAction = refreshAction
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> onForeground()
                    Lifecycle.Event.ON_RESUME -> {
                        if (!recommendShown) {
                            recommendShown = true
                            showRecommendDialog()
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        handler.removeCallbacksAndMessages(null)
                        recommendDialog?.dismiss()
                        recommendDialog = null
                    }
                    else -> Unit
                }
            }
        })
    }

    fun onForeground() {
        // This runs only on the first start after the app-wide background flag was set. Clearing
        // the flag and zeroing backgroundTime stops later starts from refreshing again. Example:
        // returning after 30 minutes refreshes only when the hottest list is empty.
        if (BaseApp.getInstance().isBackground) {
            BaseApp.getInstance().isBackground = false
            val shouldRefresh = viewModel?.isHottestEmpty()?.let { isHottestEmpty ->
                val backgroundTimeout = if (isHottestEmpty) SHORT_BACKGROUND_INTERVAL else LONG_BACKGROUND_INTERVAL
                isBackgroundExpired(backgroundTimeout)
            } ?: isBackgroundExpired(LONG_BACKGROUND_INTERVAL)
            if (shouldRefresh) {
                postDelayedAction(refreshAction)
            }
            BaseApp.getInstance().backgroundTime = 0
        }
    }

    private fun isBackgroundExpired(timeInterval: Long): Boolean {
        return System.currentTimeMillis() - BaseApp.getInstance().backgroundTime > timeInterval
    }

    private fun postDelayedAction(action: (() -> Unit)?) {
        handler.postDelayed({ action.runAction() }, 100)
    }

    fun showRecommendDialog() {
        // Calls made before the first resume do nothing, so the dialog never appears before the
        // screen has been resumed.
        if (!recommendShown) return
        // The `!= false` test returns in three cases: no view model is bound, the list is null, or
        // the list is empty.
        if (viewModel?.getRecommendCircleList()?.isEmpty() != false) return
        postDelayedAction {
            // Any earlier dialog is dismissed before the reference is replaced, so repeated calls
            // leave at most one dialog showing.
            recommendDialog?.dismiss()
            val context = contextProvider?.invoke() ?: return@postDelayedAction
            recommendDialog = createDialog(context)
            recommendDialog?.show()
        }
    }

    private fun createDialog(context: Context): CircleRecommendDialog {
        return CircleRecommendDialog(
            context = context,
            recommendList = viewModel?.getRecommendCircleList(),
            onToolTipsClick = {
                context.showToast(R.string.circle_recommend_select_tips)
            },
            onCloseDialogByBtnClick = {
                viewModel?.onRecommendDialogClosed()
            },
            onJoinCircleClick = { circleList ->
                viewModel?.joinRecommendCircles(circleList)
                AnalyticsUtils.logEvent(
                    "logEventJoinNewCircle",
                    "button_name" to "ok"
                )
            }
        )
    }

    private fun (() -> Unit)?.runAction() {
        this?.invoke()
    }
}
