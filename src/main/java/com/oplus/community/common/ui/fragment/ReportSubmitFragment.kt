package com.oplus.community.common.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CommonViewModelBinding
import com.dalreren.perftest.TextLimitHelper
import dagger.hilt.android.AndroidEntryPoint
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.resources.R

@AndroidEntryPoint
class ReportSubmitFragment : Hilt_ReportSubmitFragment<CommonViewModelBinding>() {

    private val viewModel: CommonViewModel by viewModels(ownerProducer = { requireActivity() })
    private val settingsProvider = AccountManager2.getInstance()
    private val maxLength = 150
    override fun getLayoutId(): Int = com.oplus.community.common.ui.R.layout.fragment_common_report_submit

    override fun onViewInflated(savedInstanceState: Bundle?, binding: CommonViewModelBinding) {
        binding.setViewModel(viewModel)

        // Without settings, or with no limit set there, the counter uses the same 150.
        val reasonLimit = settingsProvider.globalPresenter.getGlobalSettings()
            ?.getReportReasonLimit()?.takeIf { it > 0 } ?: maxLength
        // The counter follows the limit from global settings, and the submit check below uses
        // the same limit.
        TextLimitHelper.bindLimit(
            edittext = binding.reportReason,
            counter = binding.limitTips,
            maxLength = reasonLimit,
        )

        binding.submitButton.setOnClickListener {
            val text = binding.reportReason.text
            // Over the limit only shows a toast; an empty or null text is still submitted.
            if (text != null && text.length > reasonLimit) {
                showToast(requireContext(), R.string.nova_community_text_exceeded_toast)
            } else {
                viewModel.submitReportReason(text?.toString())
            }
        }
    }
}
