/*
 * Hosts an AboutFragment under a toolbar whose up arrow acts as back.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import com.ixlalor.community.profile.R
import extensions.addFragment
import extensions.setupToolbar
import com.oplus.community.profile.ui.fragment.AboutFragment

internal class AboutActivity : BaseAboutActivity() {

    override fun getLayoutId(): Int = R.layout.about_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        // Only on first creation; after re-creation the fragment manager restores the fragment
        // itself, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            addFragment(R.id.container, AboutFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
