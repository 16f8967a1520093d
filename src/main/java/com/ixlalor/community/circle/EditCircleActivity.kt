/*
 * Sets up the toolbar and, on a fresh launch only, adds EditCircleFragment with the cover URI and
 * description copied from the intent. The Up button is routed to back handling.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import util.StringUtils
import com.oplus.community.circle.ui.fragment.EditCircleFragment

class EditCircleActivity : BaseEditCircleActivity() {

    override fun afterInitView(savedInstanceState: Bundle?) {
        StringUtils.setupToolbar(this, R.id.toolbar)
        // Skipping this on restore avoids stacking a second fragment on recreation.
        if (savedInstanceState == null) {
            StringUtils.addFragment(this, R.id.container,
                    EditCircleFragment().also {
                        // The extras are copied as they are. A missing extra is stored as a null
                        // string under its key.
                        it.arguments = Bundle().apply {
                            putString("key_cover_uri",
                                    intent.getStringExtra("key_cover_uri"))
                            putString("key_circle_description",
                                    intent.getStringExtra("key_circle_description"))
                        }
                    }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.edit_circle_activity
    }


    /**
     * Up behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


}
