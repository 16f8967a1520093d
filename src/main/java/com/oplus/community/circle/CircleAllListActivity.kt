/*
 * Shows the full circle list by placing AllCircleMainFragment, with no arguments, into
 * R.id.container through the base activity's fragment hooks.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.oplus.community.circle.ui.fragment.AllCircleMainFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity for displaying all circle list.
 */
@AndroidEntryPoint
class CircleAllListActivity : Hilt_CircleAllListActivity() {
    override fun getLayoutId(): Int = R.layout.activity_circle_all_list

    override fun getFragmentClass(): Class<AllCircleMainFragment> = AllCircleMainFragment::class.java

    override fun getBundle(): Bundle? = null

    override fun getContainerId(): Int = R.id.container
}
