/*
 * For BaseCircleListActivity, this declares the layout, the container view id and the
 * CircleAllListFragment class. getBundle returns null, so the fragment receives no arguments.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import com.oplus.community.circle.ui.fragment.CircleAllListFragment

class CircleAllListActivity : BaseCircleListActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_circle_all_list
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<CircleAllListFragment> {
        return CircleAllListFragment::class.java
    }

    override fun getBundle(): Bundle? {
        return null
    }
}
