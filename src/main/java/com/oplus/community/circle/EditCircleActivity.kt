/*
 * Hosts EditCircleFragment under a toolbar. The cover URI and description from the intent become
 * the fragment's arguments, and Up goes through the back dispatcher.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.dalreren.perftest.addFragment
import com.dalreren.perftest.setupToolbar
import com.oplus.community.circle.ui.fragment.EditCircleFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditCircleActivity : Hilt_EditCircleActivity() {
    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        // The fragment is added only on a fresh start. On recreation the restored instance keeps
        // the arguments it was given.
        if (savedInstanceState == null) {
            addFragment(
                R.id.container,
                EditCircleFragment().apply {
                    arguments =
                        Bundle().apply {
                            // Extras missing from the intent are stored as null under the same
                            // keys.
                            putString("key_cover_uri", intent.getStringExtra("key_cover_uri"))
                            putString("key_circle_description", intent.getStringExtra("key_circle_description"))
                        }
                }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.edit_circle_activity

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through the dispatcher so any registered back callbacks run before the
        // activity finishes.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
