/*
 * Hosts a report flow inside a bottom-sheet panel, using an activity-scoped CommonViewModel that
 * its child fragments share. The content area starts with a list of report types. When the view
 * model's reportType becomes non-null, a submit screen is pushed onto the child back stack. Back
 * presses pop that stack first and dismiss the parent sheet once it is empty. The submit result
 * dismisses the panel, with a success or error toast.
 */
package com.oplus.community.common.ui.fragment

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.UiState2
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.resources.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    /**
     * Scoped to the activity so the child fragments see the same selection, which onDestroyView
     * resets.
     */
    private val viewModel: CommonViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun initView(view: View) {
        dragView.setVisibility(View.INVISIBLE)
        initToolbar()
        initContent()
        initOnBackKeyListener()
        initObserver()
    }

    private fun dismissPanel() {
        (parentFragment as? SoftInputBottomSheet)?.dismiss()
    }

    private fun initOnBackKeyListener() {
        // Returning false leaves the key event unconsumed, and back is acted on only at ACTION_UP,
        // so one press triggers a single onBackEvent.
        this.setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                onBackEvent()
            }
            false
        }
        this.setOnBackInvokedLocalListener {
            onBackEvent()
        }
    }

    private fun onBackEvent() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            dismissPanel()
        }
    }

    private fun initObserver() {
        viewModel.reportType.observe(viewLifecycleOwner) {
            // Null values are skipped, so clearing the type never adds a screen.
            it?.let {
                childFragmentManager.beginTransaction()
                    .add(getContentResId(), ReportSubmitFragment())
                    .addToBackStack("submit")
                    .commit()
            }
        }
        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            result.consume()?.let { reportResult ->
                when (reportResult) {
                    is UiState2.Success -> {
                        dismissPanel()
                        showToast(requireContext(), R.string.nova_community_submitted_successfully)
                    }

                    is UiState2.Error -> {
                        requireContext().showErrorToast(reportResult.exception)
                        dismissPanel()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun initToolbar() {
        toolbar.apply {
            setVisibility(View.VISIBLE)
            setTitle(context.getString(R.string.nova_community_report_title))
            setIsTitleCenterStyle(true)
            setToolbar(this)
        }
    }

    private fun initContent() {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(getContentResId(), ReportTypesFragment())
            // commitNow installs the types list synchronously, before initObserver attaches the
            // observers.
            commitNow()
        }
    }

    override fun onDestroyView() {
        // Clearing the shared type stops LiveData from replaying a stale selection and pushing a
        // submit screen when the panel next opens.
        viewModel.selectReportType(null)
        super.onDestroyView()
    }
}
