/*
 * Shows the settings screen. The activity sets up the toolbar, adds the preference fragment once
 * and picks a navigation bar style from the theme's color. The fragment loads the preference XML
 * and wires each entry to a screen, web page or analytics event. It shows or hides entries based
 * on login state and config flags, runs logout through a confirm dialog and an observed logout
 * state flow, and keeps the check-in reminder switch in step with a CheckInReminderController.
 * onCreatePreferences must run before onViewCreated, because it creates the controller and
 * presenter that onViewCreated then observes and refreshes.
 */
package com.oplus.community.profile.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.preference.COUISwitchPreference
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ActivityHelper as ActivityUtils
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.CheckInReminderController
import androidx.activity.SystemBarStyle
import androidx.core.graphics.ColorUtils
import com.dalreren.perftest.setupDialogWindow
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.LoadingDialogFragment
import com.oplus.community.common.utils.showLoginSheet
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.WebBrowserRouter
import com.oplus.community.account.AccountService
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.common.utils.showToastCached
import com.oplus.community.profile.R
import com.oplus.community.resources.R as ResourcesR
import com.therouter.TheRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts SettingsFragment in R.id.container; the activity adds no settings logic of its own.
 */
class SettingsActivity : Hilt_SettingsActivity() {
    override fun getLayoutId(): Int = R.layout.settings_activity

    /**
     * The fragment is added only on a fresh start; after recreation the fragment manager restores
     * the old one, and adding another would stack a duplicate in the container.
     */
    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityUtils.setSupportToolbar(this, R.id.toolbar)
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, R.id.container, SettingsFragment())
        }
    }

    /**
     * Routes the toolbar's up arrow through the back dispatcher, so up and back behave the same;
     * returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Reads navigationBarColor from the theme, defaulting to 0 if it is missing. A luminance above
     * 0.5 gives an auto style, and anything else gives a dark one. For example, white 0xFFFFFFFF
     * has luminance 1.0 and gets auto, while black, or the 0 default, has luminance 0 and gets
     * dark.
     */
    override fun getNavigationBarStyle(): SystemBarStyle {
        val theme = theme
        val ta = theme.obtainStyledAttributes(intArrayOf(android.R.attr.navigationBarColor))
        val colorInt = ta.getColor(0, 0)
        // A TypedArray must be recycled once read, so the color is copied out first.
        ta.recycle()
        val isNavLightness = ColorUtils.calculateLuminance(colorInt) > 0.5

        if (isNavLightness) {
            return SystemBarStyle.auto(colorInt, colorInt)
        }

        return SystemBarStyle.dark(colorInt)
    }

    /**
     * Every field below is nullable because it is only set in onCreatePreferences, and
     * findPreference returns null for a key that is missing from the XML; all uses go through safe
     * calls.
     */
    class SettingsFragment : Hilt_SettingsActivity_SettingsFragment() {

        private var messagePreference: Preference? = null
        private var siteSelectionPreference: Preference? = null
        private var collectInfoPreference: Preference? = null
        private var shareInfoPreference: Preference? = null
        private var logoutPreference: Preference? = null
        private var loginPreference: Preference? = null
        private var userIdPreference: Preference? = null
        private var dividerPreference: Preference? = null
        private var aboutPreference: Preference? = null
        private var pushPreference: Preference? = null
        private var privacyPolicyPreference: Preference? = null
        private var simplePrivacyPolicyPreference: Preference? = null
        private var privacyPreference: Preference? = null
        private var accountPreference: Preference? = null
        private var languageChangePreference: Preference? = null

        private var commentCheckInReminderPreference: COUISwitchPreference? = null
        private var reminderController: CheckInReminderController? = null
        private var settingsViewModel: AttachmentPresenter? = null
        /**
         * Resolved through TheRouter when the fragment is constructed; if it is null, the logout
         * click falls back to the confirm dialog.
         */
        private val accountService: AccountService? = TheRouter.get(AccountService::class.java)
        private var logoutDialog: AlertDialog? = null
        private var loadingDialog: LoadingDialogFragment? = null
        /**
         * While true, user toggles of the reminder switch are forwarded to the controller. While
         * false, the next change the listener sees is swallowed and the flag is set back to true.
         */
        private var reminderSwitchSilenced = true

        /**
         * True only when logged in and the presenter's credit config has a non-empty country code.
         * A null presenter, config or code yields isEmpty(null), which is true, so the result is
         * false.
         */
        private fun hasCreditDescription(): Boolean {
            val isLogin = AccountManager2.getInstance().isLoggedIn()
            if (isLogin) {
                val countryCode = settingsViewModel?.creditConfig?.value?.countryCode
                return !TextUtils.isEmpty(countryCode)
            } else {
                return false
            }
        }

        /**
         * Any dialog still showing is dismissed before the field is replaced, so the old window is
         * not left orphaned. OK calls logout(1), and its result arrives through the logout flow
         * collected in onViewCreated; Cancel only logs an analytics event.
         */
        private fun showLogoutDialog() {
            if (logoutDialog?.isShowing == true) {
                logoutDialog?.dismiss()
            }
            logoutDialog = COUIAlertDialogBuilder(requireActivity())
                .setTitle(ResourcesR.string.nova_community_confirm_logout)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    settingsViewModel?.logout(1)
                }.setNegativeButton(android.R.string.cancel) { _, _ ->
                    Analytics.logEvent(
                        "logEventLogOut",
                        Pair("screen_name", "Profile_ProfileDetails"),
                        Pair("action", "cancel")
                    )
                }.create()
            // The window is configured before show(), while logoutDialog already holds the created
            // dialog.
            setupDialogWindow(requireActivity(), logoutDialog?.window)
            logoutDialog?.show()
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.settings_preferences, rootKey)
            // The controller callbacks reset the switch in code. They clear reminderSwitchSilenced
            // while doing so and set it again afterwards, because a change made in code does not
            // reach the change listener.
            reminderController = CheckInReminderController(
                onDisplayCheckInReminder = {
                    applyReminderState(it)
                },
                onReminderCheckIn = { enabled ->
                    if (!enabled) {
                        // The flag is cleared while the switch is set and set again afterwards,
                        // so the user's next toggle still reaches the controller.
                        reminderSwitchSilenced = false
                        commentCheckInReminderPreference?.isChecked = false
                        reminderSwitchSilenced = true
                    }
                },
                onCancelReminderCheckIn = { enabled ->
                    if (!enabled) {
                        reminderSwitchSilenced = false
                        commentCheckInReminderPreference?.isChecked = true
                        reminderSwitchSilenced = true
                    }
                },
            )
            // The presenter is taken from the controller, so hasCreditDescription, the logout flow
            // and the reminder share one state holder; it must be set before
            // updatePreferenceVisibility runs at the end.
            settingsViewModel = reminderController?.repository
            dividerPreference = findPreference("divider4")
            messagePreference = findPreference<Preference>("message")?.apply {
                setOnPreferenceClickListener {
                    Analytics.logEvent(
                        "logEventUserSettingsEntryClick",
                        Pair("userId", AccountManager2.getInstance().getLoginUser()?.id),
                        Pair("entry_position", "SettingsMessageManagement")
                    )

                    startActivity(Intent(requireActivity(), MessageSettingsActivity::class.java))
                    true
                }
            }

            siteSelectionPreference = findPreference<Preference>("siteSelection")
            siteSelectionPreference?.apply {
                setOnPreferenceClickListener {
                    startActivity(Intent(requireActivity(), SiteListActivity::class.java))
                    true
                }
            }

            userIdPreference = findPreference("userId")
            privacyPolicyPreference = findPreference("privacyPolicy")
            simplePrivacyPolicyPreference = findPreference("simplePrivacyPolicy")
            aboutPreference = findPreference<Preference>("about")?.apply {
                setOnPreferenceClickListener {
                    Analytics.logEvent("logEventAboutEntry")
                    startActivity(Intent(requireActivity(), AboutActivity::class.java))
                    true
                }
            }
            collectInfoPreference = findPreference("collectInfo")
            shareInfoPreference = findPreference("shareInfo")
            // Both data links load their URL from the app config at click time, so a config change
            // is picked up without rebuilding the screen.
            collectInfoPreference?.setOnPreferenceClickListener {
                UriParamParser.openUri(
                    requireActivity(),
                    Uri.parse(AppConfigHolder2.appConfig().dataCollectionUrl()),
                    false,
                    true
                )
                true
            }
            shareInfoPreference?.setOnPreferenceClickListener {
                UriParamParser.openUri(
                    requireActivity(),
                    Uri.parse(AppConfigHolder2.appConfig().dataShareUrl()),
                    false,
                    true
                )
                true
            }
            logoutPreference = findPreference<Preference>("logout")?.apply {
                setOnPreferenceClickListener {
                    Analytics.logEvent(
                        "logEventLogOut",
                        Pair("screen_name", "Settings_SettingsDetails"),
                        Pair("action", "log out button")
                    )

                    // If the account service reports an account as available, it takes over
                    // through initialize; otherwise the app's own confirm dialog handles logout.
                    if (accountService?.isAccountAvailable() == true) accountService.initialize(
                        requireActivity()
                    ) else showLogoutDialog()
                    true
                }
            }

            loginPreference = findPreference<Preference>("login")?.apply {
                setOnPreferenceClickListener {
                    Analytics.logEvent(
                        "logEventLogIn",
                        Pair("screen_name", "Settings_SettingsDetails"),
                        Pair("action", "log in button")
                    )
                    showLoginSheet()
                    true
                }
            }

            // The key comes from a string resource rather than a literal, so it must match the key
            // used in settings_preferences.
            commentCheckInReminderPreference = findPreference<COUISwitchPreference?>(
                getString(ResourcesR.string.nova_community_settings_key_comment_check_in_reminder)
            )
                ?.apply {
                    // Every branch returns true, so the switch always takes the new value. A
                    // non-Boolean value is accepted without calling the controller.
                    setOnPreferenceChangeListener { _, newValue ->
                        if (!reminderSwitchSilenced) {
                            reminderSwitchSilenced = true
                            true
                        } else if (newValue is Boolean) {
                            if (newValue) {
                                reminderController?.remindCheckIn()
                            } else {
                                reminderController?.cancelReminder()
                            }
                            true
                        } else {
                            true
                        }
                    }
                }

            pushPreference = findPreference<Preference>("push")?.apply {
                setOnPreferenceClickListener {
                    // Only the analytics event differs by the notification-switch flag; both
                    // branches open the same screen.
                    if (AppConfigHolder2.isNotificationSwitchEnabled()) {
                        Analytics.logEvent(
                            "logEventNotificationSettingEntry",
                            Pair("screen_name", "Settings_SettingsDetails"),
                        )
                    } else {
                        Analytics.logEvent("logEventNotificationSettings")
                    }
                    startActivity(
                        Intent(
                            requireActivity(),
                            NotificationSettingsActivity::class.java
                        )
                    )
                    true
                }
            }

            userIdPreference?.setOnPreferenceClickListener {
                startActivity(Intent(requireActivity(), UserIdActivity::class.java))
                true
            }

            // The URL is read from the app config on each click and opened with a fixed page
            // title.
            privacyPolicyPreference?.setOnPreferenceClickListener {
                WebBrowserRouter.openWebBrowser(
                    requireContext(),
                    AppConfigHolder2.appConfig().privacyPolicyUrl(),
                    "Privacy Policy"
                )
                true
            }

            simplePrivacyPolicyPreference?.setOnPreferenceClickListener {
                WebBrowserRouter.openWebBrowser(
                    requireContext(),
                    AppConfigHolder2.appConfig().simplePrivacyPolicyUrl(),
                    "Simple Privacy Policy"
                )
                true
            }

            privacyPreference = findPreference<Preference>("privacy")?.apply {
                setOnPreferenceClickListener {
                    Analytics.logEvent("logEventPrivacyEntry")
                    startActivity(Intent(requireActivity(), PrivacyActivity::class.java))
                    true
                }
            }

            accountPreference = findPreference<Preference>("account")?.apply {
                setOnPreferenceClickListener {
                    startActivity(Intent(requireActivity(), AccountSettingsActivity::class.java))
                    true
                }
            }
            languageChangePreference = findPreference<Preference>("languageChange")?.apply {
                setOnPreferenceClickListener {
                    startActivity(Intent(requireActivity(), LanguageListActivity::class.java))
                    true
                }
            }
            // Runs last, once every preference field has been looked up.
            updatePreferenceVisibility()
        }

        /**
         * Recomputes visibility from the current login state and config flags. It is called on
         * creation and again on the login-success event. For example, when logged out, logout,
         * privacy, divider and account are hidden, login is shown, and the reminder is hidden
         * because hasCreditDescription returns false.
         */
        private fun updatePreferenceVisibility() {
            // No reminder exists when user is not logged in
            commentCheckInReminderPreference?.isVisible = hasCreditDescription()
            pushPreferenceVisible()
            privacyPreference?.isVisible = AccountManager2.getInstance().isLoggedIn()
            accountPreference?.isVisible =
                AppConfigHolder2.isNotificationSwitchEnabled() && AccountManager2.getInstance().isLoggedIn()
            dividerPreference?.isVisible = AccountManager2.getInstance().isLoggedIn()
            simplePrivacyPolicyPreference?.isVisible = AppConfigHolder2.isNotificationSwitchEnabled()
            collectInfoPreference?.isVisible = AppConfigHolder2.isNotificationSwitchEnabled()
            shareInfoPreference?.isVisible = AppConfigHolder2.isNotificationSwitchEnabled()
            logoutPreference?.isVisible = AccountManager2.getInstance().isLoggedIn()
            loginPreference?.isVisible = !AccountManager2.getInstance().isLoggedIn()
            languageChangePreference?.isVisible = false
        }

        /**
         * Handles the login- and flag-dependent entries near the top of the list; site selection
         * depends only on its config flag, not on login.
         */
        private fun pushPreferenceVisible() {
            pushPreference?.isVisible = AccountManager2.getInstance().isLoggedIn()
            messagePreference?.isVisible = AccountManager2.getInstance().isLoggedIn()
            userIdPreference?.isVisible =
                AppConfigHolder2.isNotificationSwitchEnabled() && AccountManager2.getInstance().isLoggedIn()
            siteSelectionPreference?.isVisible = AppConfigHolder2.isSiteSelectionEnabled()
        }

        /**
         * A new dialog is created only when none is showing, so repeated Loading states do not
         * stack dialogs. Hiding dismisses whichever instance the field last held.
         */
        private fun showLoading(show: Boolean) {
            if (show) {
                if (!(loadingDialog?.dialog?.isShowing == true)) {
                    loadingDialog = LoadingDialogFragment()
                    loadingDialog?.show(childFragmentManager, "loading")
                }
            } else {
                loadingDialog?.dismiss()
            }
        }

        /**
         * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
         * rather than when the fragment is.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            reminderController?.observe(viewLifecycleOwner)
            // Any logout broadcast closes this screen, including the one this fragment posts after
            // its own logout succeeds.
            LiveDataBus.getLiveEvent("event_user_login_out").observe(viewLifecycleOwner) {
                if (requireActivity().isActivityAlive()) {
                    requireActivity().finish()
                }
            }
            LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
                updatePreferenceVisibility()
            }
            // flowWithLifecycle pauses collection while the view is below STARTED, and
            // collectLatest cancels handling of a state when a newer one arrives.
            viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
                settingsViewModel?.logout?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.collectLatest {
                    when (it) {
                        is UiState2.NoNetwork -> {
                            requireContext().showToastCached(getString(ResourcesR.string.no_network))
                        }

                        is UiState2.Loading -> showLoading(true)
                        else -> {
                            // This branch covers every state other than NoNetwork and Loading,
                            // including null. The loader is hidden, but navigation runs only for a
                            // non-null state, while the success event is logged either way.
                            showLoading(false)
                            it?.let {
                                // Opens the main screen on its home tab, finishes this activity
                                // and then broadcasts the logout event so other observers react
                                // too.
                                TheRouter.build("main/activity")
                                    .withString("key_tab_name", "home")
                                    .navigation(requireActivity())
                                requireActivity().finish()
                                LiveDataBus.getLiveEvent("event_user_login_out").post(Unit)
                            }
                            Analytics.logEvent("logEventLogOutSuccess")
                        }
                    }
                }
            }
            // Called after the controller and flows are observed, so the refreshed settings reach
            // those observers.
            reminderController?.refreshUserSettings()
        }

        /**
         * Sets the switch in code, which does not call the change listener, so it does not feed
         * back into the controller.
         */
        private fun applyReminderState(enabled: Boolean) {
            commentCheckInReminderPreference?.isChecked = enabled
        }
    }
}
