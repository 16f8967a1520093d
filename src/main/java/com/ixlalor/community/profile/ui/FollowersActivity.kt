/*
 * Shows a user's followers: beforeInitView reads the user id from the launching intent, and
 * afterInitView, which needs that field set first, passes it to a FollowersFragment as arguments.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import com.ixlalor.community.profile.R
import extensions.addFragment
import extensions.setupToolbar
import com.oplus.community.profile.ui.fragment.FollowersFragment

internal class FollowersActivity : BaseFollowersActivity() {

    private var userId: Long? = null

    override fun getLayoutId(): Int = R.layout.followers_activity

    override fun beforeInitView() {
        super.beforeInitView()
        // An intent without the extra yields 0, which is still stored and passed on.
        userId = intent.getLongExtra("key_user_id", 0L)
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)

        val userId = userId ?: return
        if (savedInstanceState == null) {
            addFragment(R.id.container, FollowersFragment::class.java, Bundle().apply { putLong("key_user_id", userId) })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
