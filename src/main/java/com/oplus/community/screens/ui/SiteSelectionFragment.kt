/*
 * Lets the user pick the global or local site and confirm an agreement, then either logs out or
 * returns to the splash screen. For a logged-in user, a main-thread timer of 1 or 3 seconds picks
 * a default site, or an earlier "event_register_us" bus event does so sooner; for a logged-out
 * user no default is picked. Every selection change goes through setGlobalSelection, which keeps
 * isGlobal, both views and SiteSelectionHelper in step. Confirming leads through a bottom-sheet
 * agreement to handleLogout, and its logout path ends in the presenter flow collected by
 * observeLogout.
 */
package com.oplus.community.screens.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AgreementDialogs
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.FragmentSiteSelectionBinding
import com.dalreren.perftest.BaseBindingFragment
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.hasAccountApp
import com.oplus.community.common.utils.isUserOfUS
import com.oplus.community.common.utils.showToast
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.therouter.TheRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SiteSelectionFragment : BaseBindingFragment<FragmentSiteSelectionBinding>() {
    // 是否为全球站
    private var isGlobal = false

    /**
     * Stays null unless observeLogout ran while the user was logged in, so handleLogout makes no
     * logout call for a logged-out user.
     */
    private var accountManager: AttachmentPresenter? = null

    // 记录是否已执行超时
    private var delayElapsed = false

    /**
     * Posting on the main looper lets onTimeout touch views directly, and reusing one Runnable
     * instance lets removeCallbacks cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onTimeout() }

    override fun getLayoutId(): Int = com.oplus.community.screens.R.layout.fragment_site_selection

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending timeout so it cannot change the site scope after the fragment is
        // destroyed.
        handler.removeCallbacks(timeoutRunnable)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        // Must run after bindListeners so a logged-out user's layout state replaces the one
        // bindListeners sets.
        startDelay(view)
        initObserver()
    }

    private fun initObserver() {
        LiveDataBus.getLiveEvent<Unit>("event_register_us").observe(viewLifecycleOwner) {
            onRegisterEvent(it)
        }
        observeLogout()
    }

    private fun onLogout() {
        navigateToSplash()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun navigateToSplash() {
        TheRouter.build("splash/activity").navigation(requireActivity())
        finishActivity()
    }

    private fun handleLogout() {
        if (isGlobal && isUserOfUS()) {
            // 美国用户选择全球站：先登出
            SiteSelectionHelper.setSiteFlagB(true)
            // The result comes back through the presenter's logout flow, where observeLogout goes
            // on to the splash screen.
            accountManager?.logout(3)
        } else {
            // 其它组合：直接跳转启动页
            navigateToSplash()
        }
    }


    private fun startDelay(view: View) {
        if (!AccountManager2.current().isLoggedIn()) {
            // No timer is posted here, so delayElapsed stays false and no default site is chosen.
            mBinding?.stateLayout?.setState(4)
            return
        }
        // 超时时间：hasAccountApp() 为真时 1s，否则 3s
        val delayMs = if (hasAccountApp()) 1_000L else 3_000L
        handler.postDelayed(timeoutRunnable, delayMs)
    }

    private fun observeLogout() {
        if (!AccountManager2.current().isLoggedIn()) return
        accountManager = AccountManager2.presenter()
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.uiDispatcher()) {
            // flowWithLifecycle stops collecting while the view lifecycle is below STARTED, and
            // collectLatest drops work on an older state when a newer one arrives.
            accountManager?.logout?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.collectLatest { uiState ->
                when (uiState) {
                    is UiState2.NoNetwork -> {
                        showToast(requireContext(), R.string.no_network)
                    }

                    is UiState2.Loading -> showLoading()

                    else -> {
                        hideLoading()
                        // A null state only hides loading, while any other non-null state leads to
                        // the splash screen.
                        uiState?.let { onLogout() }
                    }
                }
            }
        }
    }

    private fun onRegisterEvent(it: Unit) {
        // Skips the rest of the wait: the post is cancelled, then the default is applied at once,
        // and once the timeout has fired the event is ignored.
        if (!delayElapsed) {
            handler.removeCallbacks(timeoutRunnable)
            timeoutRunnable.run()
        }
    }

    private fun bindListeners() = mBinding?.run {
        stateLayout.setState(2)

        siteGlobal.setOnClickListener { onGlobalClick(it) }
        siteLocal.setOnClickListener { onLocalClick(it) }
        confirmButton.setOnClickListener { onConfirmClick(this, it) }
    }

    private fun onGlobalClick(view: View) {
        setGlobalSelection(true)
        // For a logged-in user where isUserOfUS() is true, a positive dialog result switches the
        // selection back to local.
        if (AccountManager2.current().isLoggedIn() &&isUserOfUS()) AgreementDialogs.showUsNotifyDialog(requireActivity()) { onAgreementResult(it) }

    }

    private fun onAgreementResult(b: Boolean): Unit = if (b) setGlobalSelection(false) else Unit


    private fun onLocalClick(view: View) {
        setGlobalSelection(false)
    }

    private fun onConfirmClick(nf: FragmentSiteSelectionBinding, view: View) {
        // Does nothing until an option is selected, either by a click or by onTimeout.
        if (nf.siteGlobal.isSelected || nf.siteLocal.isSelected) showAgreementDialog()
    }


    private fun setGlobalSelection(global: Boolean) {
        isGlobal = global
        mBinding?.apply {
            siteGlobal.isSelected = global
            siteLocal.isSelected = !global
        }
        // Runs on every change, including the timeout default, so the helper scope matches
        // isGlobal and the highlighted view.
        SiteSelectionHelper.applySiteScope(isGlobal)
        AppConfigHolder2.refresh()
    }

    private fun showAgreementDialog() {
        val act = requireActivity()
        // Global shows the general agreement text, and local shows the US site-selection text.
        val msg = if (isGlobal)
            act.getString(R.string.nova_community_agreement_message)
        else
            act.getString(R.string.nova_community_site_selection_us_content)

        AgreementDialogs.showBottomSheetMessage(act, msg, { onAgreementConfirmed(it) })
    }

    /**
     * Agreeing toggles the site, stores the agreement key and initialises the WebView cache before
     * handleLogout, while declining finishes the whole activity.
     */
    private fun onAgreementConfirmed(b: Boolean): Unit = if (b) {
        // 已同意
        SiteSelectionHelper.toggleSiteSelection()
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        AccountManager2.current().initWebViewCache()
        handleLogout()
    } else {
        finishActivity()
    }

    /**
     * 超时后初始化站点默认选项
     */
    private fun onTimeout() {
        // Makes the default pick one-shot, so a later timer run or register event cannot overwrite
        // the user's choice.
        if (delayElapsed) return
        delayElapsed = true
        mBinding?.stateLayout?.setState(4)
        // Example: when isUserOfUS() is true, global is false and local is selected; otherwise
        // global is selected.
        setGlobalSelection(!isUserOfUS())
    }
}
