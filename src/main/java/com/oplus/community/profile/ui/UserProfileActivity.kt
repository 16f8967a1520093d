/*
 * Opens a user's profile. It reads the user id from the launching intent and, on first creation
 * only, adds a UserProfileFragment that receives the same id under the same key. Window insets are
 * applied to the root view, and Up navigation goes through the back dispatcher.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper as ActivityUtils
import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.UserProfileFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity() {

    var userId: Long? = null

    override fun getLayoutId(): Int = R.layout.user_profile_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        // A missing extra yields 0, so userId is never null after this line, and 0 is forwarded
        // unchanged.
        userId = intent.getLongExtra("key_user_id", 0)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentOfClass(
                this,
                R.id.container,
                UserProfileFragment::class.java,
                Bundle().apply { putLong("key_user_id", userId ?: 0) }
            )
        }
        DialogUtils.applyWindowInsets(mBinding?.root)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends Up through the back dispatcher so that registered back callbacks run just as they
        // would for a system back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
