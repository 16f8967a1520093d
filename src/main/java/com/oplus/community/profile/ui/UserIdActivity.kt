/*
 * Shows the logged-in user's ID screen. Once the layout is inflated, the toolbar is installed and
 * the data binding receives the current login user and a message resource id. The home button
 * closes the screen.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import android.view.MenuItem
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.ActivityHelper as ActivityUtils
import com.dalreren.perftest.ProfileBR
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import com.oplus.community.resources.R as ResourcesR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserIdActivity : Hilt_UserIdActivity() {

    override fun getLayoutId() = R.layout.user_id_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityUtils.setSupportToolbar(this, R.id.toolbar)
        // If the binding is null, both setVariable calls are skipped and the layout gets no user.
        mBinding?.setVariable(ProfileBR.loginUser, AccountManager.getInstance().getLoginUser())
        // Passes the Int resource id as it is, not a resolved string.
        mBinding?.setVariable(ProfileBR.userIdText, ResourcesR.string.user_id_copied)
    }

    /**
     * Handles only the home (Up) item; returning false passes every other item on to default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (android.R.id.home == item.itemId) {
            finish()
            true
        } else {
            false
        }
    }
}
