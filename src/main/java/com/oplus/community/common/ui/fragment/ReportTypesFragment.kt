/*
 * Shows the report types held by the activity-shared CommonViewModel. Once the view is inflated,
 * it sizes the list, attaches an adapter, asks the view model for the types and refills the
 * adapter each time a success state arrives.
 */
package com.oplus.community.common.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dalreren.perftest.ReportTypeAdapter
import com.dalreren.perftest.UiState2
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.common.utils.getStatusBarHeight
import com.oplus.community.common.utils.handleError
import com.oplus.community.data.viewmodel.CommonViewModel
import com.dalreren.perftest.FragmentCommonReportTypesBinding as ReportTypesBinding
import com.oplus.community.common.ui.architecture.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportTypesFragment : Hilt_ReportTypesFragment<ReportTypesBinding>() {
    /**
     * The view model is scoped to the activity, so other fragments of that activity see the same
     * instance and the same report types.
     */
    private val viewModel by viewModels<CommonViewModel>(ownerProducer = { requireActivity() })

    override fun getLayoutId(): Int = R.layout.fragment_common_report_types

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ReportTypesBinding) {
        // The list height is the screen height minus the status bar height, for example 2400 - 100
        // = 2300 px.
        binding.listView.layoutParams.height = requireContext().getScreenHeight() - requireContext().getStatusBarHeight()
        val adapter = ReportTypeAdapter(viewModel)
        binding.listView.adapter = adapter
        // The result is not returned here; it arrives through the reportTypes observer below.
        viewModel.requestReportTypes()
        viewModel.reportTypes.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is UiState2.Success -> {
                    // Clearing and then adding replaces the whole list, so an empty success leaves
                    // the list empty.
                    if (adapter.data.isNotEmpty()) adapter.data.clear()
                    adapter.data.addAll(uiState.data)
                    adapter.notifyDataSetChanged()
                }

                is UiState2.Error -> {
                    // Error states go to handleError, and the adapter keeps its earlier rows; any
                    // other state is ignored.
                    uiState.handleError()
                }

                else -> {}
            }
        }
    }
}
