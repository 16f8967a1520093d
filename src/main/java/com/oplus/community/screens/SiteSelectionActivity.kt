package com.oplus.community.screens

import android.os.Bundle
import com.oplus.community.screens.ui.SiteSelectionFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Site selection screen (route site/selection): shows SiteSelectionFragment, where the user picks
 * the site and accepts its agreement before the splash screen opens.
 */
@AndroidEntryPoint
class SiteSelectionActivity : Hilt_SiteSelectionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SiteSelectionFragment())
                .commit()
        }
    }
}
