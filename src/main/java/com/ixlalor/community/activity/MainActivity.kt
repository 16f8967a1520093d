/*
 * Hosts the main screen's navigation, hands back presses to the active fragment, and handles
 * re-delivered intents. Both creation and onNewIntent record in pendingJump whether the intent
 * asks for the login page. onResume consumes that record, calling TabNavigator.navigate after 100
 * ms on first creation and immediately for new intents. onNewIntent also posts a requested tab
 * name on the changeTab bus, and onDestroy logs a quit event.
 */
package com.ixlalor.community.activity

import com.dalreren.perftest.Analytics
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.ixlalor.community.R
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.common.architecture.BaseBindingFragment
import helpers.TabNavigator
import notification.NotificationManager
import com.dalreren.perftest.Logger
import utils.TimeUtils
import utils.getOrNull

/**
 *  程序主页入口
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_main

    override fun isMainActivity(): Boolean {
        return true
    }

    /**
     * 等待 Activity onResume 之后处理的跳转状态
     *
     * first 表示是否需要跳转到登录页面
     * second 为 true 时延迟跳转
     */
    private var pendingJump: Pair<Boolean, Boolean>? = null

    private fun updateJumpState(isInHome: Boolean) {
        val jumpToLogin =
            intent.getStringExtra("key_share_jump_login_page") == "key_share_jump_login_page_value"
        pendingJump = jumpToLogin to isInHome
    }

    override fun beforeInitView() {
        super.beforeInitView()
        NotificationManager.onMainActivityCreated()
        // Passing true here makes the first onResume delay the jump by 100 ms.
        updateJumpState(true)
    }

    override fun onBackPressed() {
        // If the last fragment is not a NavHostFragment, back falls straight through to the
        // default handling.
        val navHost = supportFragmentManager.fragments.lastOrNull() as? NavHostFragment

        navHost?.let {
            val activeFragment =
                navHost.childFragmentManager.fragments.getOrNull(0) as? BaseBindingFragment
            if (activeFragment?.onBack() == true) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent("quit_app") {
            this.param("screen_name", "Homepage_HomepageDetails")
            this.param("time", TimeUtils.now())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes before updateJumpState, which reads the activity's current intent.
        setIntent(intent)
        updateJumpState(false)

        try {
            val tab = intent?.getStringExtra(KEY_TAB_NAME)
            tab?.let {
                LiveDataBus.get("changeTab").post(tab)
            }
        } catch (e: Exception) {
            Logger.error("MainActivity", "onNewIntent", e)
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingJump?.first == true) {

            if (pendingJump?.second == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // 延迟 100ms 再跳转
                    TabNavigator.navigate()
                }, 100)
            } else {
                TabNavigator.navigate()
            }

            // Cleared so that later resumes do not repeat the jump.
            pendingJump = null
        }
    }

    private companion object {
        const val KEY_TAB_NAME = "key_tab_name"
    }
}
