/*
 * Main screen. It records a pending pair (share-login flag, first-init flag) in beforeInitView and
 * in onNewIntent, and onResume consumes it once to start a foreground sync. onNewIntent first
 * handles site-change states, then records the pair and posts the requested tab on the "changeTab"
 * event. Screen-width changes seen on focus change are posted to the banner update event.
 */
package com.oplus.community.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.SystemBarStyle
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ForegroundSync
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.TimeProvider
import com.dalreren.perftest.TokenStore
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.orbit.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess

/**
 * 主Activity
 *
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Dark system-bar style with a scrim color of 0, which is fully transparent.
     */
    private val statusBarStyle: SystemBarStyle = SystemBarStyle.dark(0)

    /**
     * A value of 0 means no width has been recorded yet, so the first focus change only stores the
     * width.
     */
    private var lastDisplayMode: Int = 0

    // <isFromShareLogin, isFirstInit>，在 onResume 中使用
    private var pendingLoginJump: Pair<Boolean, Boolean>? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun beforeInitView() {
        super.beforeInitView()
        TokenStore.reset()
        storeLoginJumpState(true)
    }

    /**
     * The start's upgrade check, in the background: once the layout's upgrade fragment observes
     * its events (its view is made in onStart), and not again when the screen is recreated.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) VersionInfo.notifyUpgradeInBackground()
    }

    override fun getStatusBarStyle(): SystemBarStyle = statusBarStyle

    override fun isMainActivity(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // This also fires when the activity is recreated, for example by a "reCreate" site change,
        // because recreate destroys this instance.
        Analytics.logEvent(
            "logEventQuitApp",
            "time" to TimeProvider.current()
        )
    }

    override fun onResume() {
        super.onResume()
        // Only a true share-login flag acts, and the pair is then cleared. Example: a launch from
        // the share-login page stores (true, true), so the refresh runs after 100 ms. A new intent
        // with the same extra stores (true, false), so the sync starts at once.
        val pending = pendingLoginJump
        if (pending?.first == true) {
            if (pendingLoginJump?.second == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    refreshHomeData()
                }, 100)
            } else {
                ForegroundSync.startSync()
            }
            pendingLoginJump = null
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // storeLoginJumpState reads the activity's intent property, so the new intent must be set
        // first or the old intent's extra would be read.
        setIntent(intent)
        // A handled site change skips storing the login state and posting the tab.
        if (handleSiteChange(intent)) return
        storeLoginJumpState(false)
        postTabChange(intent.getStringExtra("key_tab_name"))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val currentValue = getScreenWidth(this)
        val lastValue = lastDisplayMode
        // Example: the first focus at width 1080 only stores it; a later 1080 posts nothing; 2400
        // posts 2400 and becomes the stored width.
        if (lastValue == 0) {
            lastDisplayMode = currentValue
            return
        }
        if (currentValue != lastValue) {
            lastDisplayMode = currentValue
            LiveDataBus.getLiveEvent("event_explore_recommend_banner_update").post(currentValue)
        }
    }

    /** 存储登录跳转相关信息，供 onResume 使用 */
    private fun storeLoginJumpState(isFirstInit: Boolean) {
        pendingLoginJump = Pair(
            intent.getStringExtra("key_share_jump_login_page") == "key_share_jump_login_page_value",
            isFirstInit
        )
    }

    /** 处理站点切换，返回 true 表示已处理、调用方可直接 return */
    private fun handleSiteChange(intent: Intent): Boolean {
        val state = intent.getStringExtra("key_site_change_state")
        return when (state) {
            "reLaunch" -> {
                postTabChange("home")
                exitProcess(0)
            }
            "reCreate" -> {
                // The home tab is posted before the activity is recreated, and true stops
                // onNewIntent.
                postTabChange("home")
                recreate()
                true
            }
            else -> false
        }
    }

    private fun refreshHomeData() {
        ForegroundSync.startSync()
    }

    /** 发送 tab 切换事件 */
    private fun postTabChange(tabName: String?) {
        try {
            // A null tab name posts nothing; any exception is logged under "onNewIntent",
            // whichever caller posted it.
            tabName?.let { LiveDataBus.getLiveEvent("changeTab").post(it) }
        } catch (e: Exception) {
            Logger5.error(TAG, "onNewIntent", e)
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
