/*
 * Shows an update panel with release notes, a download button and a skip/cancel button. A download
 * tap either opens a store page through a VIEW intent or asks the activity-scoped
 * AppUpgradeViewModel to download the file directly. The fragment then follows downloadState
 * events to show progress, install the file or report a failure. The download button's state (0
 * idle, 1 downloading) is shared by both click handlers and the observer, and it decides whether
 * skip records a skipped version or cancels the download.
 */
package com.oplus.community.appupgrade.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppUpgradePanelBinding
import com.dalreren.perftest.BR
import com.dalreren.perftest.DownloadState
import com.dalreren.perftest.SoftInputBottomSheet
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel
import com.oplus.community.common.utils.messageF
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.therouter.TheRouter

class AppUpgradePanelFragment : Hilt_AppUpgradePanelFragment() {
    companion object {
        /**
         * Creates the fragment through TheRouter's "app/upgrade" route and passes versionInfo
         * under "key_version_info", the same key that onCreate reads back.
         */
        fun newInstance(versionInfo: VersionInfo): AppUpgradePanelFragment {
            val fragment = TheRouter.build("app/upgrade").withParcelable("key_version_info", versionInfo)
                .createFragment<AppUpgradePanelFragment>()
            return fragment as AppUpgradePanelFragment
        }
    }

    private lateinit var versionInfo: VersionInfo
    /**
     * Scoped to the host activity, so the download and its state stream are shared with other
     * fragments of that activity.
     */
    private val viewModel: AppUpgradeViewModel by activityViewModels()

    /**
     * Dismisses only when the parent fragment is a SoftInputBottomSheet; otherwise nothing
     * happens.
     */
    private fun dismissPanel() {
        (parentFragment as? SoftInputBottomSheet)?.dismiss()
    }

    private fun logEvent(action: String) {
        Analytics.logEvent(
            "logEventUpdateApp",
            "action" to action
        )
    }

    /**
     * First opens the url in a new task, limited to marketPkg when that is set, then dismisses and
     * logs "confirm". If that throws, it retries the url with no package or flags, and shows the
     * not-installed toast only when the retry also throws.
     */
    private fun toAppMarket() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(versionInfo.url)
            if (versionInfo.marketPkg.isNullOrEmpty().not()) {
                intent.setPackage(versionInfo.marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            dismissPanel()
            logEvent("confirm")
        } catch (e: Exception) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(versionInfo.url)
                startActivity(intent)
            } catch (e: Exception) {
                requireContext().showToastRes(
                    R.string.nova_community_google_play_not_installed
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without the "key_version_info" argument.
        versionInfo = arguments?.getParcelable<VersionInfo>("key_version_info")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = AppUpgradePanelBinding.inflate(inflater, container, false)
        binding.setVariable(BR.versionInfo, versionInfo)
        // Applies the versionInfo binding now, so bound views are filled before the view is
        // returned.
        binding.executePendingBindings()
        binding.downloadButton.maxProgress = 100
        binding.downloadButton.setButtonText(R.string.update_now)
        binding.skipButton.setText(R.string.skip_this_update)

        // Button states: 0 = idle, 1 = downloading
        binding.downloadButton.setOnClickListener {
            versionInfo.resumeDownload()
            if (!versionInfo.isDirectDownload()) {
                toAppMarket()
            } else {
                // Taps while state is 1 are ignored, so each idle period starts at most one
                // download.
                if (binding.downloadButton.state != 1) {
                    viewModel.startDownload(versionInfo)
                    binding.downloadButton.setProgress(0f)
                    binding.downloadButton.state = 1
                    binding.skipButton.setText(android.R.string.cancel)
                    logEvent("confirm")
                }
            }
        }
        binding.releaseNoteText.movementMethod = ScrollingMovementMethod()

        viewModel.downloadState.observe(viewLifecycleOwner) {
            // A null from consume() leaves the views unchanged.
            when (val event = it.consume()) {
                null -> Unit
                is DownloadState.Idle -> {
                    binding.downloadButton.state = 0
                    binding.downloadButton.setButtonText(getString(R.string.update_now))
                }
                is DownloadState.Progress -> {
                    // Progress is scaled by 100 against maxProgress 100, so 0.42 becomes 42f.
                    binding.downloadButton.setProgress((event.progress * 100).toFloat())
                }
                is DownloadState.Completed -> {
                    binding.downloadButton.setProgress(100f)
                    VersionInfo.installApk(requireActivity(), event.file)
                    dismissPanel()
                }
                is DownloadState.Failed -> {
                    showToast(
                        requireActivity(),
                        event.error.messageF()
                    )
                    // Returns to idle with a retry label, so the next tap starts a new download
                    // and skip again records a skipped version.
                    binding.downloadButton.setButtonText(R.string.nova_community_blank_button_retry)
                    binding.skipButton.setText(R.string.skip_this_update)
                    binding.downloadButton.state = 0
                }
            }
        }

        // Close
        binding.closeButton.setOnClickListener {
            dismissPanel()
            logEvent("close")
        }

        // Skip or cancel
        binding.skipButton.setOnClickListener {
            when {
                binding.downloadButton.state == 0 -> {
                    // Stores versionCode under "key_skip_version" before the panel closes.
                    DataStore.setValue("key_skip_version", versionInfo.versionCode)
                    dismissPanel()
                    binding.downloadButton.state = 0
                    binding.downloadButton.setButtonText(getString(R.string.update_now))
                    logEvent("skip")
                }
                binding.downloadButton.state == 1 -> {
                    // Cancels the ViewModel download and restores the idle labels, while the panel
                    // stays open.
                    viewModel.cancelDownload(versionInfo)
                    binding.skipButton.setText(R.string.skip_this_update)
                    binding.downloadButton.setButtonText(getString(R.string.update_now))
                    binding.downloadButton.state = 0
                    logEvent("cancel")
                }
            }
        }

        return binding.root
    }
}
