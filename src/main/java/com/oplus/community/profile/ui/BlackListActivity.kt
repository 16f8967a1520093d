/*
 * Shows a user's block list: the user id arrives as an intent extra, is read before the views are
 * set up, and is passed to a BlackListFragment in its argument bundle on first creation.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.BlackListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BlackListActivity : Hilt_BlackListActivity() {
    private var userId: Long? = null

    override fun getLayoutId(): Int = R.layout.black_list_activity

    override fun beforeInitView() {
        super.beforeInitView()
        // A missing extra yields 0L, so userId is never null here and the let below always runs.
        userId = intent.getLongExtra("key_user_id", 0L)
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        userId?.let {
            if (savedInstanceState == null) {
                ActivityHelper.addFragmentOfClass(this, R.id.container, BlackListFragment::class.java, Bundle().apply {
                    putLong("key_user_id", it)
                })
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
