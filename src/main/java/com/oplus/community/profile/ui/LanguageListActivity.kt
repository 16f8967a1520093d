/*
 * Hosts the LanguageListFragment in its container under the toolbar, adding the fragment only on a
 * fresh start and treating the toolbar up arrow as a back press.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.LanguageListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageListActivity : Hilt_LanguageListActivity() {

    override fun getLayoutId(): Int = R.layout.activity_language_list

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        if (savedInstanceState == null) {
            ActivityHelper.addFragment(this, R.id.container, LanguageListFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning true tells the framework the up navigation is handled, so no parent-activity
        // navigation is attempted.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
