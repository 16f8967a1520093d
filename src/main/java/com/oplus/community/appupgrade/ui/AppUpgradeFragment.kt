/*
 * Acts as a headless fragment that drives the app upgrade check and its UI. It listens to two
 * LiveDataBus events: one starts a check through the activity-scoped AppUpgradeViewModel, and one
 * shows a known version directly. It observes the view model's one-shot results. Each result
 * carries a background flag that decides whether the user sees dialogs, toasts and errors, or only
 * a log line. Dialog display is deferred to onStart when the activity state is already saved.
 */
package com.oplus.community.appupgrade.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.UiState2
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.aliveActivityOrNull
import com.oplus.community.common.utils.runIfAlive
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showLoadingDialog
import com.oplus.community.common.utils.showToast
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppUpgradeFragment : Hilt_AppUpgradeFragment() {
    /**
     * Scoped to the activity, so checks started here share state with any other observer of the
     * same activity's view model.
     */
    private val viewModel by activityViewModels<AppUpgradeViewModel>()
    private var upgradeDialog: SoftInputBottomSheet? = null
    private var mVersionInfo: VersionInfo? = null
    private var loadingDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger5.debug(TAG, "onAttach")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger5.debug(TAG, "onCreateView")
        // Returns an empty placeholder, which exists only to provide viewLifecycleOwner and a view
        // for postDelayed.
        return View(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe upgrade check results
        viewModel.upgradeCheckResult.observe(viewLifecycleOwner) {
            // Each result is consumed once, so it is not replayed on re-observation, such as after
            // a configuration change.
            val data = it.consume() ?: return@observe
            val (background, uiState) = data
            when (uiState) {
                is UiState2.Success -> {
                    hideLoading()
                    handleSuccess(uiState.data, background)
                }

                is UiState2.Error -> {
                    hideLoading()
                    handleError(uiState, background)
                }

                else -> {
                    // Any state other than Success or Error is treated as in progress.
                    showLoading()
                }
            }
        }

        // Observe events from LiveDataBus
        LiveDataBus.getLiveEvent<Any>("event_check_app_upgrade")
            .observe(viewLifecycleOwner) {
                // The payload is optional; a missing or non-Boolean payload means a foreground
                // check.
                checkForUpgrade(background = it as? Boolean ?: false)
            }

        // Expects a Pair of (VersionInfo, Boolean background); a missing flag defaults to
        // background, so the up-to-date toast is suppressed.
        LiveDataBus.getLiveEvent<Any>("event_show_upgrade_dialog")
            .observe(viewLifecycleOwner) {
                (it as? Pair<*, *>)?.let { pair ->
                    handleSuccess(pair.first as? VersionInfo, pair.second as? Boolean ?: true)
                }
            }

    }

    /**
     * Handles the success state of the upgrade check.
     * @param data The version information retrieved.
     * @param background Flag indicating if the check is running in the background.
     */
    private fun handleSuccess(data: VersionInfo?, background: Boolean) {
        if (data == null) {
            return
        }
        // A missing preference counts as 0, so no version is skipped.
        val skipVersion = DataStore.getPreference("key_skip_version", 0L)
        val newerThanInstalled = data.isNewerThanInstalled()
        if (newerThanInstalled) { // version greater than installed  version
            VersionInfo.latestVersion = data
            LiveDataBus.getLiveEvent<Unit>("event_app_newer_version").post(Unit)
            // For example, skipVersion 105 with a forced versionCode 106 shows the dialog even in
            // the background. With skipVersion 106, a foreground check still shows the dialog
            // immediately, while a background check only logs it.
            val showUpdateDialog = skipVersion < data.versionCode && data.isForceUpdate()
            if (showUpdateDialog) { // version not skipped and force update
                // The one-second delay runs only if the view exists at this point.
                view?.postDelayed({ showUpgradeDialog(data) }, 1000)
            } else if (!background) {
                showUpgradeDialog(data)
            } else {
                Logger5.info(TAG, data.toString())
            }
        } else {
            if (!background) {
                activity?.runIfAlive { activity ->
                    showToast(activity, R.string.nova_community_installed_latest_version)
                }
            } else {
                Logger5.info(TAG, data.toString())
            }
        }
    }

    /**
     * Handles error state of the upgrade check.
     * @param uiState The error state.
     * @param background Flag indicating if the check is running in the background.
     */
    private fun handleError(uiState: UiState2.Error, background: Boolean) {
        if (!background) {
            uiState.showRequestError()
        }
    }

    override fun onStart() {
        super.onStart()
        // Replays a dialog that was deferred because fragment state had been saved, then clears it
        // so the dialog shows once.
        mVersionInfo?.let {
            showUpgradeDialog(it)
            mVersionInfo = null
        }
    }

    /**
     * Shows the upgrade dialog with the given version information.
     * @param versionInfo The version information.
     */
    private fun showUpgradeDialog(versionInfo: VersionInfo) {
        Logger5.debug(TAG, "showUpgradeDialog")
        activity?.runIfAlive { activity ->
            if (activity is AppCompatActivity) {
                // Showing after onSaveInstanceState would throw, so the version is parked in
                // mVersionInfo for onStart instead.
                if (!activity.supportFragmentManager.isStateSaved) {
                    val fragment = AppUpgradePanelFragment.newInstance(versionInfo)
                    upgradeDialog = SoftInputBottomSheet()
                    upgradeDialog?.setMainPanelFragment(fragment)
                    upgradeDialog?.show(
                        activity.supportFragmentManager,
                        "app_upgrade_panel"
                    )
                } else {
                    mVersionInfo = versionInfo
                }
            }
        }
        // These settings apply to whatever dialog the field holds, after show() has been called.
        upgradeDialog?.setDraggable(false)
        upgradeDialog?.setCanPullUp(false)
        upgradeDialog?.setCancelable(true)
    }

    /**
     * Initiates the process to check for software upgrades.
     *
     * @param background Whether the check should run in the background.
     */
    private fun checkForUpgrade(background: Boolean) {
        viewModel.checkForUpgrade(background)
    }

    /**
     * Shows a loading dialog.
     */
    private fun showLoading() {
        // Dismisses any earlier loading dialog first, so only one stays on screen and referenced.
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        // Stays null when the activity is not alive, and hideLoading then does nothing.
        loadingDialog = activity?.aliveActivityOrNull()?.showLoadingDialog()
    }

    /**
     * Hides the loading dialog.
     */
    private fun hideLoading() {
        // Dismisses the dialog but keeps the reference; showLoading checks isShowing before
        // dismissing again.
        loadingDialog?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        Logger5.debug(TAG, "onDetach")
    }

    companion object {
        private const val TAG = "AppUpgradeFragment"
    }
}
