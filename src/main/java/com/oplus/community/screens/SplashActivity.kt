package com.oplus.community.screens

import android.os.Bundle
import com.oplus.community.screens.ui.SplashFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Splash screen (route splash/activity): shows SplashFragment, which opens the main screen.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SplashFragment.newInstance())
                .commit()
        }
    }
}
