package com.ixlalor.community.activity

import com.dalreren.perftest.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import config.AppConfig
import config.FeatureFlags
import helpers.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationManager
import preferences.Preferences
import utils.TimeUtils

/**
 *  程序启动的 Activity
 */
class LauncherActivity : AppCompatActivity() {
    /**
     * An implicit action that launch uses to open the main screen.
     */
    private val mainAction = "com.oplus.community.action.Main"

    private fun launch() {
        syncInit()
        val intent = Intent(mainAction)
        // setPackage limits resolution of the implicit action to this app's own activities.
        intent.setPackage(packageName)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate so the splash screen applies to this
        // launch.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Starts launch through ActivityHelper.checkAndRun.
        ActivityHelper.checkAndRun(this, ::launch)
    }

    private fun syncInit() {
        // Runs on the application scope so the work outlives this activity, which finishes right
        // after starting the main screen.
        AppConfig.getInstance().applicationScope.launch(Dispatchers.IO) {
            NotificationManager.init(application)
            if (FeatureFlags.isDebugMode()) {
                Analytics.setCollectionEnabled(true)
                Analytics.setUploadEnabled(true)
            } else {
                // Outside debug mode, collection and upload are enabled only when the stored value
                // equals 1. The default of 0 leaves both untouched.
                val key = Preferences.get(
                    "key_analytics_collection",
                    0
                )
                if (key == 1) { // 本地用户配置打开了统计
                    Analytics.setCollectionEnabled(true)
                    Analytics.setUploadEnabled(true)
                }
            }
            // 初始化数据化统计
            Analytics.init()
            Analytics.logEvent("boost") {
                this.param("time", TimeUtils.now())
            }
        }
    }
}
