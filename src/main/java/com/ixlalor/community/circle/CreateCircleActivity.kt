/*
 * Sets up the toolbar and adds CreateCircleFragment into the container, but only on a fresh
 * launch. The Up button is routed to back handling.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import util.StringUtils
import com.oplus.community.circle.ui.fragment.CreateCircleFragment

class CreateCircleActivity : BaseCreateCircleActivity() {
    override fun afterInitView(savedInstanceState: Bundle?) {
        StringUtils.setupToolbar(this, R.id.toolbar)
        // When the state is being restored, the fragment is not added again, so a recreated
        // activity does not get a second copy.
        if (savedInstanceState == null) {
            StringUtils.addFragment(
                this, R.id.container, CreateCircleFragment()
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.create_circle_activity
    }

    /**
     * Up behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
