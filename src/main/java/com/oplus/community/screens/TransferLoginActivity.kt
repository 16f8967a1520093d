package com.oplus.community.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.oplus.community.account.ui.LoginFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Login from anywhere (route transfer/login): shows the login dialog (LoginFragment) over an empty
 * screen and closes with it, for callers that have no screen of their own to show it on.
 */
@AndroidEntryPoint
class TransferLoginActivity : Hilt_TransferLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    // The dialog went (logged in, cancelled or failed): nothing is left to show.
                    if (f is LoginFragment && !isChangingConfigurations) finish()
                }
            },
            false,
        )
        // On a re-creation the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            LoginFragment().show(supportFragmentManager, TAG_LOGIN)
        }
    }

    private companion object {
        const val TAG_LOGIN = "LoginFragment"
    }
}
