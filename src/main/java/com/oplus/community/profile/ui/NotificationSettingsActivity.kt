/*
 * Shows the notification settings screen by installing the toolbar and placing
 * NotificationSettingsFragment in the container once the view is ready.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.NotificationSettingsFragment
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationSettingsActivity : Hilt_NotificationSettingsActivity() {
    override fun getLayoutId() = R.layout.notification_settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            ActivityHelper.replaceFragment(this, R.id.container, NotificationSettingsFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
