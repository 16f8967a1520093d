/*
 * Builds the about screen and routes its links and account actions. onCreateView shows or hides
 * sections from region feature switches and binds this fragment as the layout's click handler,
 * which calls the PolicyCallbacks overrides. onViewCreated then collects the logout flow and
 * updates agreement flags from its result. Both that collector and the account deletion helper
 * drive the one loadingDialog field through showLoading. reversePolicy starts the logout calls
 * that this collector observes.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.heytap.usercenter.accountsdk.helper.AccountHelper
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.createAccountDeletionHelper
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.parseHtml
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.TokenStore
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserAgreementDialogHelper
import com.dalreren.perftest.WebBrowserRouter
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.DelayedAction
import com.dalreren.perftest.AboutBinding
import com.dalreren.perftest.LoadingDialogFragment
import com.dalreren.perftest.PolicyCallbacks
import com.oplus.community.account.repository.AccountDeactivationRepository
import com.oplus.community.account.util.AccountDeletionHelper
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.isWebLogin
import com.oplus.community.common.utils.showException
import com.oplus.community.common.utils.showToast
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * a fragment for about page.
 */
@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment(), PolicyCallbacks {

    /**
     * Must be assigned before accountDeletionHelper is first read, because the lazy block reads
     * it; reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountDeactivationRepository: AccountDeactivationRepository

    /**
     * this var is to handle view for loading.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * create account deletion helper that shows the loading dialog while it works.
     */
    private val accountDeletionHelper: AccountDeletionHelper? by lazy {
        // Built on first access only, and passes showLoading as the callback, so the helper's
        // loading signals show and hide the same dialog as the logout flow.
        createAccountDeletionHelper({ showLoading(it) }, accountDeactivationRepository)
    }

    /**
     * Open the web page for account deactivation.
     */
    private fun openWebPage() {
        // Opens the deactivation URL from FeatureSwitch in the router's web browser, with the
        // toolbar hidden and JavaScript enabled.
        TheRouter.build("web_browser/activity")
            .withString("url", FeatureSwitch.accountDeactivationUrl())
            .withBoolean("hasHideToolbar", true)
            .withBoolean("enableJavaScript", true)
            .navigation(context)
    }

    /**
     * Check if account deletion is allowed based on the current environment and site.
     * @return True if account deletion is allowed, false otherwise.
     */
    private fun isAccountDeletionAllowed(): Boolean {
        // The branches are checked in order, so a domestic build returns true before the export
        // rule is tried. For example, an export build on a site where isSiteFlagE() is true
        // returns false, while an overseas India build returns true.
        return when {
            FeatureSwitch.isDomestic() -> true
            FeatureSwitch.isExportVersion() -> !SiteSelectionHelper.isSiteFlagE()
            FeatureSwitch.isOverseasIndia() -> true
            else -> false
        }
    }

    /**
     * show or hide loading status icon in dialog
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            // Skips creating a second dialog while one is still showing; otherwise a new
            // LoadingDialogFragment replaces the old reference each time.
            if (loadingDialog?.dialog?.isShowing == true) return
            loadingDialog = LoadingDialogFragment()
            loadingDialog?.show(childFragmentManager, "loading")
        } else {
            // The field keeps the dismissed dialog afterwards; its isShowing is then false, so the
            // next show(true) builds a fresh one.
            loadingDialog?.dismiss()
        }
    }

    /**
     * create view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter; setting
        // handler to this lets layout click bindings call the overrides below.
        val binding = AboutBinding.inflate(layoutInflater, container, false)
            .apply {
                handler = this@AboutFragment
            }
        // Export and overseas export builds get the policy-reversal entry and hide the secondary
        // entry. Other builds show the logout entry instead and attach a DelayedAction to the app
        // name view that toggles the logcat exporter.
        if (FeatureSwitch.isExportVersion() || FeatureSwitch.isOverseasExport()) {
            binding.reversePolicyView.visibility = View.VISIBLE
            binding.secondaryEntry.visibility = View.GONE
            binding.experienceProgram.visibility = View.VISIBLE
        } else {
            binding.reversePolicyView.visibility = View.GONE
            binding.experienceProgram.visibility = View.GONE
            binding.logoutCurrent.visibility = View.VISIBLE
            DelayedAction(3, 200L, binding.appNameView) {
                AccountManager2.session().getLogcatExporter().toggle()
            }
        }
        // Hidden for web logins even where the region allows deletion; deleteAccount itself
        // rechecks only the region rule.
        if (isAccountDeletionAllowed() && !isWebLogin()) {
            binding.deleteAccountView.visibility = View.VISIBLE
        } else {
            binding.deleteAccountView.visibility = View.GONE
        }
        setupExperienceProgram(binding)
        return binding.root
    }

    /**
     * observe flow.
     */
    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, and flowWithLifecycle pauses it while the view
        // is below STARTED. collectLatest cancels an unfinished handler block when a newer state
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main) {
            AccountManager2.userService().logout
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { state ->
                    when (state) {
                        is UiState2.NoNetwork -> {
                            requireContext().showToast(R.string.no_network)
                        }

                        is UiState2.Loading -> {
                            showLoading(true)
                        }

                        is UiState2.Success<Int> -> {
                            showLoading(false)
                            // Posted for every success before the data branch, so listeners hear
                            // about the logout whatever value it carries.
                            LiveDataBus.getLiveEvent("event_user_login_out").post(Unit)
                            // The value is the argument passed to logout in reversePolicy. A 0
                            // ("quit") clears both agreement flags and finishes every activity in
                            // the task. A 1 ("use basic function") clears only the user agreement
                            // and keeps basic function agreed. Any other value gets no extra step.
                            when (state.data) {
                                0 -> {
                                    DataStore.setValue("key_agreed_user_agreement_v2", false)
                                    DataStore.setValue("key_agreed_basic_function_v2", false)
                                    requireActivity().finishAffinity()
                                }

                                1 -> {
                                    DataStore.setValue("key_agreed_user_agreement_v2", false)
                                    DataStore.setValue("key_agreed_basic_function_v2", true)
                                }
                            }
                        }

                        else -> {
                            // This branch covers Error and every other state; the loading dialog
                            // is hidden for all of them, but only Error shows its exception.
                            showLoading(false)
                            if (state is UiState2.Error) {
                                state.exception.showException()
                            }
                        }
                    }
                }
        }
    }

    /**
     * show the dialog for reversing the policy agreement.
     */
    override fun reversePolicy() {
        // A logged-in user gets three choices: quit calls logout(0), basic mode calls logout(1),
        // and cancel does nothing. A logged-out user gets no neutral button, and cancel only marks
        // basic function as agreed.
        if (AccountManager2.session().isLoggedIn()) {
            UserAgreementDialogHelper.showAlertDialog(
                activity = requireActivity(),
                title = getString(R.string.policy_reverse_title),
                content = parseHtml(requireActivity().getString(R.string.policy_reverse_login)),
                positiveString = getString(R.string.policy_cancel_reverse),
                negativeString = getString(R.string.policy_quit),
                neutralString = getString(R.string.policy_use_basic_function),
                positive = null,
                negative = { AccountManager2.userService().logout(0) },
                neutral = { AccountManager2.userService().logout(1) }
            )
        } else {
            UserAgreementDialogHelper.showAlertDialog(
                activity = requireActivity(),
                title = getString(R.string.policy_reverse_title),
                content = parseHtml(requireActivity().getString(R.string.policy_reverse_no_login)),
                positiveString = getString(R.string.policy_cancel_reverse),
                negativeString = getString(R.string.policy_quit),
                neutralString = null,
                positive = { DataStore.setValue("key_agreed_basic_function_v2", true) },
                negative = { AccountManager2.userService().logout(0) },
                neutral = null
            )
        }
    }

    /**
     * open the app permission page.
     */
    override fun showAppPermission() {
        // Uses requireActivity where the sibling openers use requireContext; both throw if the
        // fragment is not attached. Every opener logs under the same event name.
        WebBrowserRouter.openWebBrowser(
            requireActivity(),
            AppConfigHolder2.config.webPage("app-permission"),
            "App permission",
            "logEventAboutAgreement"
        )
    }

    /**
     * open the user experience program page.
     */
    override fun showExperienceProgram() {
        WebBrowserRouter.openWebBrowser(
            requireContext(),
            AppConfigHolder2.config.webPage("user-experience-program"),
            "User Experience Program",
            "logEventAboutAgreement"
        )
    }

    /**
     * Navigates by router path to an in-app open-source page, not to a web page.
     */
    override fun showOpenSource() {
        TheRouter.build("profile/openSource")
            .navigation(requireActivity())
    }

    /**
     * open the t&c page.
     */
    override fun showTAndC() {
        WebBrowserRouter.openWebBrowser(
            requireContext(),
            AppConfigHolder2.config.webPage("terms"),
            "T&C",
            "logEventAboutAgreement"
        )
    }

    /**
     * open the user agreement page.
     */
    override fun showUserAgreement() {
        WebBrowserRouter.openWebBrowser(
            requireContext(),
            AppConfigHolder2.config.userAgreementUrl(),
            "User Agreement",
            "logEventAboutAgreement"
        )
    }

    /**
     * setup the user experience program switch.
     */
    private fun setupExperienceProgram(binding: AboutBinding) {
        // The switch shows only for builds that are neither domestic nor export, such as overseas
        // export or overseas India.
        val visible = !FeatureSwitch.isDomestic() && !FeatureSwitch.isExportVersion()
        binding.experienceProgram.isVisible = visible
        binding.experienceProgram.apply {
            val text = getString(R.string.nova_community_about_user_experience_program)
            val textHtml = parseHtml(text)
            movementMethod = LinkMovementMethod()
            setText(textHtml)
            // The stored value is 1 for on and 2 for off, and 0 is the default when nothing is
            // stored; only 1 checks the switch. The check state is set before the listener is
            // attached, so restoring it does not resend the settings.
            val visibility = DataStore.getPreference("key_analytics_collection", 0)
            isChecked = visibility == 1
            // Each toggle sets analytics, crash reporting and token collection to the same value,
            // then stores it as 1 or 2.
            setOnCheckedChangeListener { _, isChecked ->
                AnalyticsHelper.setAnalyticsEnable(isChecked)
                AnalyticsHelper.setCrashlyticsEnable(isChecked)
                TokenStore.setCollectionEnabled(isChecked)
                DataStore.setValue(
                    "key_analytics_collection",
                    if (isChecked) 1 else 2
                )
            }
        }
    }

    /**
     * Click to delete the account and determine the SDK version to perform the corresponding operation.
     */
    override fun deleteAccount(textView: TextView) {
        // Does nothing when the region rule forbids deletion. Otherwise it logs the button text,
        // then shows a toast if the user-center version code is below 900000. If the version is
        // high enough, it opens the web page directly when checkLoginOrRedirect returns false, and
        // leaves the opening to the passed lambda when it returns true.
        if (isAccountDeletionAllowed()) {
            Analytics.logEvent("logEventAccountDeactivation", Pair("button_name", textView.text))
            if (AccountHelper.getUserCenterVersionCode(context) < 900000) {
                context?.showToast(R.string.nova_community_not_support_account_deactivation)
            } else {
                if (!ArticleNavigator.checkLoginOrRedirect { openWebPage() }) {
                    openWebPage()
                }
            }
        }
    }
}
