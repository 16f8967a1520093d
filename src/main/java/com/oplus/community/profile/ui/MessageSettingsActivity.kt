/*
 * Hosts MessageSettingsFragment under a toolbar; the fragment class is used without an import, so
 * it resolves from this same package.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageSettingsActivity : Hilt_MessageSettingsActivity() {
    override fun getLayoutId(): Int = R.layout.message_settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // A non-null saved state means the fragment was already restored, so adding it only when
        // the state is null avoids a duplicate.
        if (savedInstanceState == null) {
            ActivityHelper.addFragment(this, R.id.container, MessageSettingsFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
