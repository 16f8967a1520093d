/*
 * Launch activity that installs the splash screen and then routes. With the feature switch on, it
 * either resets site selection and opens site/selection or opens splash/activity. With it off, the
 * user-agreement dialog gets launch as its callback. Each route finishes this activity.
 */
package com.oplus.community.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.UserAgreementDialogHelper
import com.therouter.TheRouter

/**
 * 启动页：根据状态跳转到站点选择页或闪屏页。
 */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the AndroidX splash screen to
        // apply.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        if (FeatureSwitch.isEnabled()) {
            if (SiteSelectionHelper.isSiteFlagC()) {
                SiteSelectionHelper.resetSiteSelection()
                openSiteSelection()
            } else {
                launch()
            }
        } else {
            UserAgreementDialogHelper.showUserAgreement(this, true, ::launch)
        }
    }

    private fun openSiteSelection() {
        TheRouter.build("site/selection").navigation(this)
        finish()
    }

    private fun launch() {
        TheRouter.build("splash/activity").navigation(this)
        finish()
    }
}
