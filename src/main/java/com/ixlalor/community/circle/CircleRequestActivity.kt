/*
 * Reads a circle id, an apply id and a name from the intent, and installs the layout's toolbar as
 * the action bar with Up shown. It then builds arguments for CircleRequestFragment. The zero ids
 * and null name used here mean "absent" and are left out of the bundle.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import fragments.CircleRequestFragment

class CircleRequestActivity : ToolbarView() {
    private var circleId: Long = 0
    private var circleApplyId: Long = 0
    private var circleName: String? = null

    override fun afterInitView(bundle: Bundle?) {
        super.afterInitView(bundle)
        // If mBinding is null, toolbar is null as well, and supportActionBar may then be null,
        // which is why the safe call follows.
        val v = mBinding?.root
        val toolbar = v?.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun beforeInitView() {
        // Here the base step runs first, and the extras are read after it.
        super.beforeInitView()
        circleId = intent.getLongExtra("key_circle_id", 0L)
        circleApplyId = intent.getLongExtra("key_circle_apply_id", 0L)
        circleName = intent.getStringExtra("key_circle_name")
    }

    override fun getLayoutId(): Int {
        return R.layout.circle_request_activity
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<CircleRequestFragment> {
        return CircleRequestFragment::class.java
    }

    /**
     * Each value is checked on its own. For example, circleId 5, applyId 0 and name "X" produce
     * only key_circle_id and key_circle_name.
     */
    override fun getBundle(): Bundle {
        val b = Bundle()
        if (circleId != 0L) {
            b.putLong("key_circle_id", circleId)
        }
        if (circleApplyId != 0L) {
            b.putLong("key_circle_apply_id", circleApplyId)
        }
        if (circleName != null) {
            b.putString("key_circle_name", circleName)
        }
        return b
    }

    companion object {
    }
}
