/*
 * Hosts a DraftsFragment in its container; unlike the sibling screens, it sets up no toolbar here.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.DraftsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DraftsActivity : Hilt_DraftsActivity() {

    override fun getLayoutId(): Int = R.layout.activity_drafts

    override fun afterInitView(savedInstanceState: Bundle?) {
        // Skipped on recreation, because the fragment manager restores the earlier fragment itself
        // and a second add would stack a copy.
        if (savedInstanceState == null) {
            ActivityHelper.addFragment(this, R.id.container, DraftsFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
