package com.oplus.community.profile.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AgreementDialogs
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.RecyclerListBinding
import com.dalreren.perftest.SiteListAdapter
import com.dalreren.perftest.SiteInfo
import com.dalreren.perftest.SiteListHiltFragment
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.UiState2
import com.oplus.community.common.utils.handleSiteChange
import com.oplus.community.common.utils.isUserOfUS
import com.oplus.community.common.utils.showToast
import com.oplus.community.resources.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SiteListFragment : SiteListHiltFragment<RecyclerListBinding>() {
    private var siteAdapter: SiteListAdapter? = null
    private val accountViewModel: AttachmentPresenter = AccountManager2.presenter()

    /**
     * Logs out if an account is signed in, otherwise applies the site change directly.
     */
    private fun logoutOrLogin() {
        // When signed in, the site change is not applied here; it runs from the logout observer in
        // initObserver once a non-null, non-loading state arrives.
        if (AccountManager2.getCurrent().isLoggedIn()) {
            accountViewModel.logout(3)
        } else {
            handleSiteChange(requireActivity())
        }
    }

    /**
     * Configures observation of logout state from [accountViewModel].
     * Manages UI states like loading, network errors, and success completion.
     */
    private fun initObserver() {
        // The view lifecycle owner is used, not the fragment's, so the collector ends with the
        // view and does not outlive mBinding.
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
            // Collection pauses while the view lifecycle is below STARTED, and collectLatest drops
            // handling of an older state when a newer one arrives.
            accountViewModel.logout.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
                when (state) {
                    // Handle network errors
                    is UiState2.NoNetwork -> showToast(requireContext(), R.string.no_network)

                    // Show loading indicator
                    is UiState2.Loading -> showLoading()

                    // Handle successful logout and site selection scenarios
                    else -> {
                        hideLoading()
                        Analytics.logEvent("logEventLogOutSuccess")
                        // A null state still hides loading and logs the success event, but the
                        // site change only runs for a non-null state.
                        if (state != null) {
                            handleSiteChange(requireActivity())
                        }
                    }
                }
            }
        }
    }

    /**
     * Constructs list of site information items for the UI.
     * 
     * Produces two entries:
     * - Global site option
     * - US site option
     * 
     * Selection state is determined by the E flag status.
     *
     * @return List of configured SiteInfo objects
     */
    private fun buildSiteItems(): List<SiteInfo> {
        val isFlagEActive = SiteSelectionHelper.isSiteFlagE()
        // The global entry always comes first, then the US entry, and exactly one of the two is
        // marked selected, based on flag E.
        return mutableListOf<SiteInfo>().apply {
            add(
                SiteInfo.createTypeOne(
                    name = requireActivity().getString(R.string.nova_community_site_selection_settings_global),
                    select = !isFlagEActive,
                )
            )
            add(
                SiteInfo.createTypeTwo(
                    name = requireActivity().getString(R.string.nova_community_site_selection_settings_us),
                    select = isFlagEActive,
                )
            )
        }
    }

    /**
     * Processes user selection for the global site option.
     * 
     * Flow based on conditions:
     * 1. User from US: Display US-specific agreement
     * 2. Flag A active: Direct toggle of scope variable
     * 3. Otherwise: Show general agreement dialog
     *
     * @param site The SiteInfo object being processed
     * @param activity Required for dialog context
     */
    private fun handleGlobalSiteSelection(site: SiteInfo, activity: Activity) {
        // Tapping the site that is already selected does nothing, so no dialog or logout is
        // triggered again.
        if (site.select) return

        // The US-user check comes before flag A, so a US user always sees the US-specific dialog,
        // even when flag A is set.
        if (isUserOfUS()) {
            AgreementDialogs.showUsNotifyDialog(activity) { isAgreed ->
                onGlobalSiteDecision(isAgreed)
            }
        } else if (SiteSelectionHelper.isSiteFlagA()) {
            // With flag A already set, the scope is applied and logout or the site change happens
            // with no dialog.
            SiteSelectionHelper.applySiteScope(true)
            logoutOrLogin()
        } else {
            // The site setting is written and committed before the dialog is shown, so it is
            // already stored while the dialog is open.
            applySiteSetting(false)

            AgreementDialogs.showBottomSheetMessage(activity,
                activity.getString(R.string.nova_community_agreement_message),
                { agreed ->
                    onGlobalAgreementResult(agreed)
                },
                {
                    onGlobalAgreementCancelled()
                })
        }
    }

    /**
     * Outcome handler for US-specific agreement regarding global site selection.
     *
     * @param isAgreed User's response to agreement dialog:
     * - true: User agrees to global site usage
     * - false: User declines
     */
    private fun onGlobalSiteDecision(isAgreed: Boolean) {
        // Only a decline acts here; agreeing leaves the state unchanged.
        if (!isAgreed) {
            SiteSelectionHelper.markSiteFlagB()
            logoutOrLogin()
        }
    }

    /**
     * Callback for global agreement dialog result
     * @param isAgreed Boolean indicating user's agreement status
     */
    private fun onGlobalAgreementResult(isAgreed: Boolean) {
        if (isAgreed) {
            SiteSelectionHelper.markSiteFlagA()
            logoutOrLogin()
        }
    }

    /**
     * Callback for when global agreement is cancelled
     */
    private fun onGlobalAgreementCancelled() {
        applySiteSetting(true)
    }

    /**
     * Handles site selection changes from the UI
     *
     * @param site Selected SiteInfo object
     */
    private fun handleSiteSelection(site: SiteInfo) {
        val activity = requireActivity()

        if (site.isTypeOne()) {
            handleGlobalSiteSelection(site, activity)
        } else if (site.isTypeTwo()) {
            handleUsSiteSelection(site, activity)
        }
    }

    /**
     * Handles US site selection logic
     *
     * @param site Selected SiteInfo object
     * @param activity Activity context for dialogs
     */
    private fun handleUsSiteSelection(site: SiteInfo, activity: Activity) {
        if (site.select) return

        // With flag B set, the US scope is applied with no dialog, matching the flag A shortcut on
        // the global side.
        if (SiteSelectionHelper.isSiteFlagB()) {
            SiteSelectionHelper.applySiteScope(false)
            logoutOrLogin()
        } else {
            // As on the global path, the setting is committed before the user answers the dialog.
            applySiteSetting(true)

            AgreementDialogs.showBottomSheetMessage(activity,
                activity.getString(R.string.nova_community_site_selection_us_content),
                { agreed ->
                    onUsAgreementResult(agreed)
                },
                {
                    onUsAgreementCancelled()
                })
        }
    }

    /**
     * Callback for US agreement dialog result.
     *
     * @param isAgreed True if user agrees to US site terms,
     *                 false if user declines
     */
    private fun onUsAgreementResult(isAgreed: Boolean) {
        // Only agreement acts; a decline leaves the committed setting and flags as they are.
        if (isAgreed) {
            SiteSelectionHelper.markSiteFlagC()
            logoutOrLogin()
        }
    }

    /**
     * Callback for when US agreement is cancelled
     */
    private fun onUsAgreementCancelled() {
        applySiteSetting(false)
    }

    private fun setupRecyclerView() {
        mBinding?.let { binding ->
            siteAdapter = SiteListAdapter(::handleSiteSelection)
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                // With no item animator, no change animations run when items are updated.
                itemAnimator = null
                adapter = siteAdapter
            }

            // The items are built once, when the view is set up, so the selection shows flag E as
            // it was at that moment.
            siteAdapter?.submitSites(buildSiteItems())
        }
    }

    private fun applySiteSetting(isUsSite: Boolean) {
        // The site type is stored at once, so it outlives the fragment and the process.
        SiteSelectionHelper.applySiteScope(!isUsSite)
    }

    override fun getLayoutId() = com.oplus.community.profile.R.layout.fragment_site_list
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The observer starts after the list is set up, so a state that is already pending is
        // handled once the view exists.
        initObserver()
    }
}
