/*
 * Hosts a settings preference screen whose entries open the about, notification and user id
 * screens or start a logout. Logout goes from a confirm dialog to viewModel.logout(); the fragment
 * then reacts only through the observed logoutState, showing a loading dialog while loading and,
 * on a success with an unconsumed event, navigating home and finishing the activity.
 */
package com.ixlalor.community.profile.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.dalreren.perftest.Analytics
import com.garberex.appcompat.dialog.app.b_2
import com.garberex.appcompat.preference.COUIJumpPreference
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.profile.R
import config.AppConfig
import config.FeatureFlags
import com.dalreren.perftest.LoadingDialogFragment
import events.Event
import extensions.addFragment
import extensions.setupToolbar
import extensions.showToast
import navigation.navigate
import router.Router
import state.Resource

internal class SettingsActivity : BaseSettingsActivity() {

    override fun getLayoutId(): Int = R.layout.settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)

        if (savedInstanceState == null) {
            addFragment(R.id.container, SettingsPreferenceFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    class SettingsPreferenceFragment : BaseSettingsPreferenceFragment() {

        private var aboutPreference: COUIJumpPreference? = null
        private var logoutPreference: COUIJumpPreference? = null
        private var pushPreference: COUIJumpPreference? = null
        private var userIdPreference: COUIJumpPreference? = null
        /**
         * Last loading dialog shown, kept so showLoading can skip a duplicate and dismiss it
         * later.
         */
        private var loadingFragment: LoadingDialogFragment? = null
        private val viewModel = AppConfig.provideLogoutViewModel()
        /**
         * Current logout confirmation, kept so a repeated click replaces it instead of stacking
         * dialogs.
         */
        private var alertDialog: AlertDialog? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.settings_preferences, rootKey)

            userIdPreference = findPreference("userId")

            aboutPreference = findPreference<COUIJumpPreference>("about")?.apply {
                setOnPreferenceClickListener { onAboutClicked(it) }
            }
            logoutPreference = findPreference<COUIJumpPreference>("logout")?.apply {
                setOnPreferenceClickListener { onLogoutClicked(it) }
            }
            // Logout, push and user id entries hide for a signed-out user; login state is read
            // only here and is not re-checked later.
            logoutPreference?.isVisible = AppConfig.user().isLoggedIn
            pushPreference = findPreference<COUIJumpPreference>("push")
                ?.apply {
                    setOnPreferenceClickListener { onPushSettingsClicked(it) }
                }
            pushPreference?.isVisible = AppConfig.user().isLoggedIn
            // Needs both the feature flag and a logged-in user; if either is false the entry stays
            // hidden.
            userIdPreference?.isVisible = FeatureFlags.isUserIdVisible && AppConfig.user().isLoggedIn
            userIdPreference?.setOnPreferenceClickListener {
                onUserIdClicked(it)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Registered before refresh is called, and tied to viewLifecycleOwner so delivery
            // stops when the view is destroyed while the fragment lives on.
            viewModel.logoutState().observe(viewLifecycleOwner, ::onLogoutStateChanged)
            viewModel.refresh()
        }

        private fun onAboutClicked(preference: Preference): Boolean {
            Analytics.logEvent("about_entry", AboutEntryEventLogger)

            Intent(requireActivity(), AboutActivity::class.java).apply {
                startActivity(this)
            }
            return true
        }

        private fun onLogoutClicked(preference: Preference): Boolean {
            Analytics.logEvent("log_out", LogoutButtonEventLogger)

            // Only shows the confirmation; nothing is logged out until the positive button runs
            // onLogoutConfirmed.
            showLogoutDialog()

            return true
        }

        private fun onPushSettingsClicked(preference: Preference): Boolean {
            Analytics.logEvent("notification_settings", PushButtonEventLogger)

            Intent(requireActivity(), NotificationSettingsActivity::class.java).apply {
                startActivity(this)
            }

            return true
        }

        private fun onLogoutStateChanged(loginState: Resource<*>) {
            // Error only shows a toast and leaves any loading dialog as it is; Loading shows the
            // dialog; every other state hides it and logs log_out_success.
            when (loginState) {
                is Resource.Error -> {
                    requireContext().showToast(R.string.no_network)
                }
                is Resource.Loading -> {
                    showLoading(true)
                }
                else -> {
                    // After hiding, data must be an Event or null, since the cast fails on
                    // anything else; states other than Success give null.
                    showLoading(false)
                    (loginState as? Resource.Success<*>)?.data.let {
                        (it as Event<*>?)?.getContentIfNotHandled()
                    }.let {
                        // Navigation runs only when getContentIfNotHandled returned non-null; a
                        // Success whose event yields null just hides the dialog and logs.
                        if (it != null) {
                            // Opens the main route on its home tab, then finishes this activity
                            // and posts Unit on the logout bus channel for its listeners.
                            Router.build("main/activity")
                                .withString("key_tab_name", "home")
                                .navigate(requireActivity())
                            requireActivity().finish()
                            LiveDataBus.get("event_user_login_out").post(Unit)
                        }
                    }
                    // Logged for every state reaching this branch, whether or not navigation ran.
                    Analytics.logEvent("log_out_success", LogoutSuccessEventLogger)
                }
            }
        }

        private fun showLoading(show: Boolean) {
            if (show) {
                // A loading dialog already on screen is kept rather than stacking a second one.
                if (loadingFragment?.dialog?.isShowing == true) {
                    return
                }
                loadingFragment = LoadingDialogFragment().apply {
                    show(childFragmentManager, "loading")
                }
            } else {
                loadingFragment?.dismiss()
            }
        }

        private fun onUserIdClicked(preference: Preference): Boolean {
            Intent(requireActivity(), UserIdActivity::class.java).apply {
                startActivity(this)
            }
            return true
        }

        private fun showLogoutDialog() {
            // Any previous confirm dialog still showing is dismissed so only the newest one stays
            // on screen.
            if (alertDialog?.isShowing == true) {
                alertDialog?.dismiss()
            }
            alertDialog = b_2.a_2(requireActivity())
                .setTitle(R.string.nova_community_confirm_logout)
                .setPositiveButton(R.string.dialog_ok, ::onLogoutConfirmed)
                .setNegativeButton(R.string.dialog_cancel, ::onLogoutCancelled)
                .create()
            alertDialog?.show()
        }

        private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
            // Starts the logout; its progress and result reach this screen only through
            // onLogoutStateChanged.
            viewModel.logout()
        }

        private fun onLogoutCancelled(dialog: DialogInterface, which: Int) {
            // Same event name as the logout button click; the logger's action value tells the two
            // apart.
            Analytics.logEvent("log_out", LogoutCancelEventLogger)
        }
    }
}
