/*
 * Hosts an AboutFragment inside the about layout, with a toolbar whose up arrow behaves like the
 * back button.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.AboutFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutActivity: Hilt_AboutActivity() {
    override fun getLayoutId(): Int = R.layout.about_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // Only on first creation; after recreation the restored fragment is already in the
        // container, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityHelper.addFragment(this, R.id.container, AboutFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
