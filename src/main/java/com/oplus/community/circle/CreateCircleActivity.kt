/*
 * Hosts CreateCircleFragment under a toolbar. It adds the fragment only on a fresh start and sends
 * Up through the back dispatcher.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.dalreren.perftest.addFragment
import com.dalreren.perftest.setupToolbar
import com.oplus.community.circle.ui.fragment.CreateCircleFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateCircleActivity : Hilt_CreateCircleActivity() {
    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        // On recreation the restored fragment is reused, so a second one is not added.
        if (savedInstanceState == null) {
            addFragment(R.id.container, CreateCircleFragment())
        }
    }

    override fun getLayoutId(): Int = R.layout.create_circle_activity

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
