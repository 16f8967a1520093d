/*
 * For BaseCircleJoinedListActivity, this declares the layout, the container view id and the
 * CircleJoinedAllListFragment class, with null arguments.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import com.oplus.community.circle.ui.fragment.CircleJoinedAllListFragment

class CircleJoinedAllListActivity : BaseCircleJoinedListActivity() {
    /**
     * This only defers to the base and adds nothing.
     */
    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
    }

    /**
     * The visibility is widened to public here.
     */
    public override fun getLayoutId(): Int {
        return R.layout.activity_circle_joined_all_list
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<CircleJoinedAllListFragment> {
        return CircleJoinedAllListFragment::class.java
    }
    override fun getBundle(): Bundle? {
        return null
    }


}
