package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.NotificationSettingsFragment
import com.dalreren.perftest.replaceFragment
import com.dalreren.perftest.setupToolbar
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationSettingsActivity : BaseActivity() {
    override val layoutId = R.layout.notification_settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        // Only on first creation, because after a configuration change or restore the fragment
        // manager re-adds the existing fragment and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(
                container = R.id.container,
                fragment = NotificationSettingsFragment()
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
