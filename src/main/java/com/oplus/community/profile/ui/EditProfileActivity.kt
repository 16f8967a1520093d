/*
 * Hosts the EditProfileFragment under a toolbar whose up arrow goes through the back dispatcher,
 * so it acts the same as pressing back.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.EditProfileFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity() {
    override fun getLayoutId(): Int = R.layout.edit_profile_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // Adds the fragment on first creation only, so recreation does not leave two copies.
        if (savedInstanceState == null) {
            ActivityHelper.addFragment(this, R.id.container, EditProfileFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
