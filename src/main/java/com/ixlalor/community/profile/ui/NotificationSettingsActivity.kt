/*
 * Hosts a NotificationSettingsFragment under a toolbar whose up arrow behaves like the back
 * button.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import com.ixlalor.community.profile.R
import extensions.addFragment
import extensions.setupToolbar

internal class NotificationSettingsActivity : BaseNotificationSettingsActivity() {

    override fun getLayoutId(): Int = R.layout.notification_settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        // First creation only; after re-creation the fragment manager restores the fragment, and
        // adding again would duplicate it.
        if (savedInstanceState == null) {
            addFragment(R.id.container, NotificationSettingsFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
