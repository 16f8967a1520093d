/*
 * Shows every circle the current user has joined by placing CircleJoinedAllListFragment, with no
 * arguments, into R.id.container through the base activity's hooks.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.oplus.community.circle.ui.fragment.CircleJoinedAllListFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Display all circles joined by current user
 */
@AndroidEntryPoint
class CircleJoinedAllListActivity : Hilt_CircleJoinedAllListActivity() {
    override fun getLayoutId(): Int = R.layout.activity_circle_joined_all_list

    override fun getFragmentClass(): Class<CircleJoinedAllListFragment> =
        CircleJoinedAllListFragment::class.java

    override fun getBundle(): Bundle? = null

    override fun getContainerId(): Int = R.id.container
}
