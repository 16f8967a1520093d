package com.oplus.community.common.ui.utils

import androidx.fragment.app.FragmentActivity
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.AccountManager2
import com.oplus.community.account.ui.LoginPanelFragment
import com.oplus.community.common.utils.isAlive
import com.therouter.TheRouter
import com.dalreren.perftest.Logger
import com.dalreren.perftest.UserAgreementDialogHelper as AgreementUtils

/**
 * Login helper for showing login panel with agreement checks
 */
object LoginHelper {

    /**
     * Show login panel, ensuring user has agreed to terms first
     */
    fun showLoginPanel(
        onSuccessCallback: (() -> Unit)? = null,
        onDismissCallback: (() -> Unit)? = null
    ) {
        val app = AccountManager2.getInstance()

        // Check if user is still effectively a guest (haven't agreed to terms)
        if (!app.hasAgreedUserAgreement()) {
            val currentActivity = app.currentActivity
            // With no current activity, nothing is shown and neither callback runs. The method
            // still returns without opening login.
            if (currentActivity != null) {
                AgreementUtils.showUserAgreement(
                    activity = currentActivity,
                    onLaunch = false,
                    positive = {
                        // After agreeing, show login panel
                        showLoginFragment(onSuccessCallback, onDismissCallback)
                    },
                    negative = onDismissCallback
                )
            }
            return
        }

        // User has already agreed to terms, directly show login panel
        showLoginFragment(onSuccessCallback, onDismissCallback)
    }

    /**
     * Returns true when no user is signed in, after opening the login panel (which runs
     * [afterLoginCallback] on sign-in); false, with nothing shown, when a user is signed in.
     */
    fun requireLogin(afterLoginCallback: (() -> Unit)? = null): Boolean {
        if (AccountManager2.getInstance().isLoggedIn()) return false
        showLoginPanel(afterLoginCallback)
        return true
    }

    /** The login panel with no callbacks (the web bridge's name for [showLoginPanel]). */
    fun showLogin() = showLoginPanel()

    /** The login panel, calling back on sign-in or on closing without a sign-in (the web bridge's name for [showLoginPanel]). */
    fun showLoginWithCallback(onSuccessCallback: (() -> Unit)?, onDismissCallback: (() -> Unit)?) =
        showLoginPanel(onSuccessCallback, onDismissCallback)

    /**
     * Show login fragment panel
     */
    private fun showLoginFragment(
        onSuccessCallback: (() -> Unit)?,
        onDismissCallback: (() -> Unit)?
    ) {
        try {
            val currentActivity = AccountManager2.getInstance().currentActivity
            // A non-FragmentActivity or a dead activity silently skips the panel, and
            // onDismissCallback is not invoked.
            if (currentActivity is FragmentActivity && currentActivity.isAlive()) {
                // The fixed tag keeps repeated calls from stacking a second login panel. An
                // existing panel makes this call a no-op.
                val existing = currentActivity.supportFragmentManager.findFragmentByTag("fragment_user_login")
                if (existing != null) {
                    return
                }
                val userLoginFragment = TheRouter.build("account/loginPanel")
                    .createFragment<COUIPanelFragment>()
                if (userLoginFragment != null) {
                    (userLoginFragment as? LoginPanelFragment)?.onSuccessCallback = onSuccessCallback
                    // The panel's own sheet, which the panel dismisses once the user is signed in:
                    // onDismissCallback is for a sheet closed without signing in.
                    val bottomDialog = SoftInputBottomSheet()
                    bottomDialog.setOnDismissListener {
                        if (!AccountManager2.getInstance().isLoggedIn()) onDismissCallback?.invoke()
                    }
                    bottomDialog.setMainPanelFragment(userLoginFragment)
                    bottomDialog.show(currentActivity.supportFragmentManager, "fragment_user_login")
                }
            }
        } catch (exception: Exception) {
            // Any failure is only logged, and onDismissCallback is not called in that case.
            Logger.d("LoginHelper", null, exception)
        }
    }
}
