/*
 * Shows a loading dialog while a login runs, and turns the result into app-wide events and stored
 * state. On its first resume it either asks the routed account service to log in, or, in test mode
 * with a test token set, calls the view model directly. A listener relays the service callbacks as
 * LiveDataBus events. The dialog's observers react to those events by starting the view model's
 * community login. Its results arrive on a flow that is collected while the fragment is started:
 * success stores the user and dismisses, and failure clears tokens, reports the error and
 * dismisses.
 */
package com.oplus.community.account.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.dalreren.perftest.AccountCallback
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AccountObserver
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ForceLogoutRunnable
import com.dalreren.perftest.Logger
import com.dalreren.perftest.LoginViewHelper
import com.dalreren.perftest.RegexFactory
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserEntryPoint
import com.oplus.community.account.AccountService
import com.oplus.community.account.viewmodel.UserViewModel
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.R as UiR
import com.oplus.community.common.utils.isOnePlusDevice
import com.oplus.community.common.utils.isTestTokenSet
import com.oplus.community.common.utils.runOnMainThread
import com.oplus.community.common.utils.setLoginUser2
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.therouter.TheRouter
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Login dialog fragment.
 *
 * This fragment handles the login process and displays appropriate UI feedback
 * to the user based on login state.
 */
class LoginFragment : DialogFragment() {

    companion object {
        /**
         * Serves as the log tag and as the fragment manager tag when a Loading result shows the
         * dialog again.
         */
        private const val TAG = "LoginFragment"
    }

    /**
     * Lazy, so the context is read only on first use after the fragment is attached. The factory
     * comes from the Hilt entry point on the application context, and the view model is scoped to
     * this fragment.
     */
    private val viewModel by lazy {
        val context = requireContext().applicationContext
        val factory = EntryPointAccessors.fromApplication(context, UserEntryPoint::class.java).userViewModelFactory()
        ViewModelProvider(this, factory)[UserViewModel::class.java]
    }

    private var observer = AccountObserver()

    // 绑定主线程 Looper，用于延迟任务
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the last posted force-logout task, so a repeated event can cancel the pending task and
     * at most one stays queued.
     */
    private var forceLogoutRunnable: Runnable? = null
    /**
     * Guards startLogin, so later onResume calls do not start a second login for this fragment
     * instance.
     */
    private var loginTriggered = false

    /**
     * Stays null until onCreate. Every use is null-safe, so without a service the non-test path
     * starts no login.
     */
    private var accountService: AccountService? = null

    /**
     * Called when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountService = TheRouter.get(AccountService::class.java)
        observer.bind(lifecycle, this)

        // 统一收集登录结果
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts on the next
            // start, so results are handled only while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginResults.collect { state ->
                    when (state) {
                        is UiState2.Success -> lifecycleScope.launch(DispatcherProvider.main()) {
                            observeLoginSuccess(state.data)
                        }
                        is UiState2.Error -> {
                            // The failure is announced first, then both stored tokens are cleared,
                            // the error is shown and the dialog closes.
                            LiveDataBus.getLiveEvent("event_user_login_fail").post(Unit)
                            DataStore.removeString("account_token")
                            DataStore.removeString("account_old_token")
                            state.showRequestError(null)
                            dismissAllowingStateLoss()
                        }
                        is UiState2.Loading -> if (isHidden) {
                            activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let {
                                show(it.supportFragmentManager, TAG)
                            }
                        }
                        else -> Logger.warn(TAG, "login result is null")
                    }
                }
            }
        }
    }

    /**
     * Creates and configures the dialog.
     *
     * @param savedInstanceState Bundle containing the dialog's previous state
     * @return The configured dialog instance
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These observers use the fragment as their lifecycle owner. They are registered while the
        // dialog is built, which happens before onResume calls startLogin, so the service events
        // that follow have a receiver.
        observeRequestFinish()
        observeRequestFailure()
        observeForceLogoutTips()

        return COUIAlertDialogBuilder(requireContext(), UiR.style.LoadingDialog)
            .setTitle(R.string.nova_community_loading)
            .create()
    }

    /**
     * Called when the fragment is resumed.
     *
     * Initiates the login process if not already triggered.
     */
    override fun onResume() {
        super.onResume()
        if (!loginTriggered) {
            loginTriggered = true
            startLogin()
        }
    }

    /**
     * Called when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Starts the login process.
     */
    private fun startLogin() {
        // Test mode with a test token skips the account service entirely and requests the
        // community login from the view model.
        if (RegexFactory.isTestMode() && isTestTokenSet()) {
            LoginViewHelper.hideSoftInput(requireContext(), view)
            viewModel.loginToCommunity()
            return
        }
        // A new listener is registered on each call, and the loginTriggered guard limits this to
        // once per fragment instance.
        accountService?.registerCallback(LoginEventListener())
        accountService?.startLogin(requireActivity())
    }

    /**
     * Handles successful login.
     *
     * @param userInfo User information returned from the login process
     */
    private suspend fun observeLoginSuccess(userInfo: UserInfo?) {
        // A null user is ignored: no event is posted, no analytics event is logged and the dialog
        // is not dismissed here.
        userInfo?.let {
            if (isOnePlusDevice()) {
                Analytics.logEvent("logEventOpLoginSuccess")
            } else {
                Analytics.logEvent("logEventLoginSuccess")
            }
            // On the IO dispatcher the user is stored before the success event is posted and
            // before the settings refresh runs.
            withContext(DispatcherProvider.io()) {

                // Update user information
                setLoginUser2(it)
                LiveDataBus.getLiveEvent("event_user_login_success").post(it)

                // Fetch user settings
                AccountManager2.presenter().refreshUserSettings()

                // Dismiss the dialog
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Handles login failure.
     *
     * Shows an error message and dismisses the dialog.
     */
    private fun observeRequestFailure() {
        LiveDataBus.getLiveEvent("event_on_account_request_failure").observe(this) {
            runOnMainThread {
                requireContext().showToast(R.string.nova_community_login_failed)
                // Notify login failure
                LiveDataBus.getLiveEvent("event_user_login_fail").post(Unit)

                // The toast and the failure event go out whether or not the fragment is still
                // added; only the dismissal depends on that. Any exception from dismissing is
                // logged and not rethrown.
                if (!isAdded) return@runOnMainThread
                try {
                    // Dismiss dialog
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    Logger.error(TAG, "error", e)
                }
            }
        }
    }

    /**
     * Handles request finish event.
     */
    private fun observeRequestFinish() {
        LiveDataBus.getLiveEvent("event_on_account_request_finish").observe(this) {
            // The finish event carries the token, but the handler ignores it and calls
            // viewModel.loginToCommunity(), whose result arrives through loginResult.
            runOnMainThread {
                LoginViewHelper.hideSoftInput(requireContext(), view)
                viewModel.loginToCommunity()
            }
        }
    }

    /**
     * Handles force logout US event.
     */
    private fun observeForceLogoutTips() {
        LiveDataBus.getLiveEvent("event_on_account_show_force_logout_tips_for_us").observe(this) {
            runOnMainThread {
                // Events that arrive after the fragment is detached are ignored.
                if (!isAdded) return@runOnMainThread

                // Post delayed runnable
                forceLogoutRunnable?.let {
                    handler.removeCallbacks(it)
                }
                val runnable = ForceLogoutRunnable()
                // The task runs 200 ms later on the main looper, after the dismissal below has
                // been requested. The handler is not tied to the dialog, so dismissing it does not
                // cancel the task.
                handler.postDelayed(runnable, 200)
                forceLogoutRunnable = runnable

                try {
                    // Dismiss dialog
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    Logger.error(TAG, "error", e)
                }
            }
        }
    }

    /**
     * Login event listener for account callbacks.
     */
    class LoginEventListener : AccountCallback {
        override fun onLogout() {}

        override fun onRequestFailure() {
            LiveDataBus.getLiveEvent("event_on_account_request_failure").post(Unit)
        }

        override fun onRequestFinish(token: String) {
            LiveDataBus.getLiveEvent("event_on_account_request_finish").post(token)
        }

        override fun onRequestStart() {}

        override fun onRefreshTokenSuccess() {}

        override fun onRefreshTokenFailure() {}

        override fun onShowForceLogoutForUS() {
            LiveDataBus.getLiveEvent("event_on_account_show_force_logout_tips_for_us").post(Unit)
        }
    }
}
