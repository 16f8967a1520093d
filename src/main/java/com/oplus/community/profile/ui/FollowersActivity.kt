/*
 * Shows the followers of one user: the id is read from the intent extra before the views are set
 * up and passed to FollowersFragment as an argument. The toolbar doubles as a scroll-to-top
 * control, sending an event over LiveDataBus rather than calling the fragment directly.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import android.view.View
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseActivity
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.FollowersFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FollowersActivity : Hilt_FollowersActivity() {
    private var userId: Long? = null

    override fun getLayoutId(): Int = R.layout.followers_activity

    override fun beforeInitView() {
        super.beforeInitView()
        // An absent extra gives 0L, never null.
        userId = intent.getLongExtra("key_user_id", 0L)
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // Tapping the toolbar tells the list to scroll back to the top.
        findViewById<View?>(R.id.toolbar)?.setDebouncedClickListener {
            // The string key is the only link to whoever observes it, so the listener must
            // subscribe to exactly this name.
            LiveDataBus.getLiveEvent<Any>("event_followers_click_to_top").post(Unit)
        }
        userId?.let {
            if (savedInstanceState == null) {
                ActivityHelper.addFragmentOfClass(this, R.id.container, FollowersFragment::class.java, Bundle().apply  {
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
