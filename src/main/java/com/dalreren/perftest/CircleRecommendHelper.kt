/*
 * Shows a circle recommendation bottom sheet after the host first resumes, and reloads data when
 * the app returns from the background after a long enough absence. setup stores the view model,
 * context provider and reload action, and, given a lifecycle, registers an observer. That observer
 * calls onAppForegrounded on start, attempts the dialog on the first resume and tracks the stopped
 * state. Reloads and the dialog are posted to the main looper after 100 ms, and ON_DESTROY cancels
 * anything still pending. The companion functions read and write this helper's dialog and view
 * model fields.
 */
package com.dalreren.perftest

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.oplus.community.circle.ui.dialog.CircleListRecommendDialogFragment
import com.oplus.community.circle.ui.viewmodel.ExploreViewModel
import com.oplus.community.common.entity.CircleInfoDTO

internal class CircleRecommendHelper {

    /**
     * Null until setup; while null no dialog can be shown, and only the 60-minute rule can trigger
     * a reload.
     */
    private var exploreViewModel: ExploreViewModel? = null

    /**
     * Set on the first ON_RESUME and never cleared, so the observer attempts the dialog once per
     * helper.
     */
    private var hasResumed = false

    /**
     * True from ON_STOP until the next ON_RESUME; tryShowRecommendDialog does nothing while it is
     * set.
     */
    private var isStopped = false

    private var contextProvider: (() -> Context?)? = null

    private var loadDataAction: (() -> Unit)? = null

    private var bottomSheetDialog: SoftInputBottomSheet? = null

    /**
     * Every delayed action goes through this handler, so ON_DESTROY can cancel them all in one
     * call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化传入参数
     */
    fun setup(
        viewModel: ExploreViewModel,
        lifecycle: Lifecycle?,
        childFragmentManager: FragmentManager,
        contextProvider: (() -> Context?)?,
        loadData: (() -> Unit)?,
    ) {
        exploreViewModel = viewModel
        this.contextProvider = contextProvider
        this.loadDataAction = loadData
        // Without a lifecycle no observer is added, so neither the foreground check nor the dialog
        // runs unless a caller invokes them directly.
        if (lifecycle != null) {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        onAppForegrounded()
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        isStopped = false
                        if (!hasResumed) {
                            // Must be set before the call, because tryShowRecommendDialog returns
                            // early while hasResumed is false.
                            hasResumed = true
                            tryShowRecommendDialog(lifecycle, childFragmentManager)
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        isStopped = true
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        mainHandler.removeCallbacksAndMessages(null)
                    }

                    else -> Unit
                }
            })
        }
    }

    //监听应用切换到前台
    fun onAppForegrounded() {
        val appRuntime = AppEnvironment.getInstance()
        // The flag is cleared at once and the stored time is reset after the checks, so each
        // background period triggers at most one reload.
        if (appRuntime.hasBackground()) {
            //先统一置为false
            appRuntime.setBackground(false)
            // A missing view model counts as not the first page. Example: after 30 minutes away,
            // the first page reloads through the first branch, while another page matches neither
            // branch.
            val isFriendModel = exploreViewModel?.isFirstPage() == true
            when {
                //判断是否首页且后台超过20分钟，加载数据
                isFriendModel && isBackgroundTimeout(1200000L) -> {
                    postDelayedAction(loadDataAction)
                }
                //在后台超过60分钟，加载数据
                isBackgroundTimeout(3600000L) -> {
                    postDelayedAction(loadDataAction)
                }
                //其他情况不刷新
                else -> {}
            }
            // Reset only after the checks, which need the stored time; with 0 both timeouts would
            // compare against 0 and always pass.
            appRuntime.backgroundTime = 0L
        }
    }

    fun tryShowRecommendDialog(lifecycle: Lifecycle, childFragmentManager: FragmentManager) {
        // A null view model counts as an empty list.
        if (!hasResumed || exploreViewModel?.circleList.isNullOrEmpty()) return
        if (isStopped) return
        // showRecommendDialog checks again that the host is RESUMED, because the state can change
        // during the 100 ms delay.
        postDelayedAction {
            showRecommendDialog(lifecycle, this, childFragmentManager)
        }
    }

    /**
     * 执行Action
     */
    private fun invokeAction(action: (() -> Unit)?) {
        action?.invoke()
    }

    /**
     * 发送延时消息执行
     */
    private fun postDelayedAction(action: (() -> Unit)?) {
        mainHandler.postDelayed(
            { invokeAction(action) }, 100L
        )
    }

    /**
     * 判断后台停留时间是否满足阈值
     */
    private fun isBackgroundTimeout(timeInterval: Long): Boolean {
        // Elapsed milliseconds since the stored background time, compared strictly. Example:
        // 1,300,000 ms away exceeds the 1,200,000 threshold but not the 3,600,000 one.
        return System.currentTimeMillis() - AppEnvironment.getInstance().backgroundTime > timeInterval
    }

    companion object {
        /**
         * 弹出圈子推荐列表
         */
        private fun showRecommendDialog(
            lifecycle: Lifecycle,
            helper: CircleRecommendHelper,
            manager: FragmentManager
        ) {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

            // The earlier sheet is dismissed before the checks below, so a failed check leaves no
            // sheet open.
            helper.bottomSheetDialog?.dismissAllowingStateLoss()
            // Returns when there is no provider or it yields null; the context itself is not used.
            helper.contextProvider?.invoke() ?: return
            val circleList = helper.exploreViewModel?.circleList
            if (circleList.isNullOrEmpty()) return

            val fragment = CircleListRecommendDialogFragment.newInstance(
                circleList as ArrayList<CircleInfoDTO>
            )
            helper.bottomSheetDialog = SoftInputBottomSheet.create().apply {
                setMainPanelFragment(fragment)
            }
            helper.bottomSheetDialog?.show(manager, "CircleListRecommend")
            // Skip closes the sheet and refreshes the view model's skip state; select closes it,
            // hands the chosen circles to the view model and logs the join.
            fragment.setSkipCallback {
                dismissAndRefresh(helper)
            }
            fragment.setSelectCallback { circles ->
                joinCircles(helper, circles)
            }
        }

        /**
         * 关闭圈子推荐列表
         */
        private fun dismissAndRefresh(helper: CircleRecommendHelper) {
            helper.bottomSheetDialog?.dismiss()
            helper.exploreViewModel?.refreshSkipRecommend()
        }

        /**
         * 加入圈子
         */
        private fun joinCircles(helper: CircleRecommendHelper, circles: List<CircleInfoDTO>) {
            helper.bottomSheetDialog?.dismiss()
            helper.exploreViewModel?.updateJoinCircleList(circles)
            Analytics.logEvent(
                "logEventJoinNewCircle",
                "button_name" to "ok"
            )
        }
    }

}
