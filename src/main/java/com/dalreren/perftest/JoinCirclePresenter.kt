/*
 * Runs the join-circle flow. show opens a bottom sheet holding a JoinCircleDialogFragment, whose
 * submit or cancel callback dismisses the sheet and logs the action. A submitted reason goes to
 * requestJoin, which asks the view model to join and routes the result to onJoinResult: success
 * passes the Boolean data to callback, an error shows the request error. The sheet is the shared
 * state, and onStateChanged dismisses it on ON_DESTROY once this object is registered as a
 * lifecycle observer.
 */
package com.dalreren.perftest

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.circle.ui.dialog.JoinCircleDialogFragment
import com.oplus.community.circle.ui.viewmodel.CircleActionViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.showRequestError

/**
 * Helper class that manages the join circle flow.
 */
class JoinCirclePresenter(
    private val circleActionViewModel: CircleActionViewModel,
    private val circle: CircleInfoDTO?,
    private val reasonLimit: Int?,
    private val callback: (Boolean) -> Unit,
) : LifecycleEventObserver {
    /**
     * Only the sheet from the latest show call is kept; show dismisses any earlier sheet before
     * replacing it.
     */
    private var bottomSheet: SoftInputBottomSheet? = null

    fun requestJoin(circleId: Long, reason: String? = null) {
        circleActionViewModel.handleJoinCircle(circleId, reason) { result ->
            onJoinResult(result)
        }
    }

    /**
     * Outcomes other than Success and Error, such as a loading state, are ignored.
     */
    private fun onJoinResult(result: UiState2<Boolean>) {
        when (result) {
            is UiState2.Success<Boolean> -> {
                callback(result.data)
            }

            is UiState2.Error -> {
                result.showRequestError()
            }

            else -> {}
        }
    }

    private fun logJoinRequest(circleName: String?, circleId: Long?, action: String) {
        Analytics.logEvent(
            "logEventJoinCircleRequest",
            "circle_id" to circleId,
            "circle_name" to circleName,
            "action" to action,
        )
    }

    private fun onReasonSubmitted(reason: String) {
        bottomSheet?.dismiss()
        // Without a circle id no join request is sent, yet the send action is still logged below.
        circle?.id?.let { circleId ->
            requestJoin(circleId, reason)
        }
        logJoinRequest(circle?.name, circle?.id, "send")
    }

    private fun onCancel() {
        bottomSheet?.dismiss()
        logJoinRequest(circle?.name, circle?.id, "cancel")
    }

    fun show(childFragmentManager: FragmentManager, tag: String) {
        bottomSheet?.dismiss()

        val fragment = JoinCircleDialogFragment(reasonLimit)
        // create may return null; then nothing is shown, but the callbacks below are still set on
        // the fragment.
        bottomSheet = SoftInputBottomSheet.create()?.apply {
            setMainPanelFragment(fragment)
        }
        bottomSheet?.show(childFragmentManager, tag)

        fragment.setSubmitCallback { value ->
            onReasonSubmitted(value)
        }
        fragment.setCancelCallback {
            onCancel()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            bottomSheet?.dismiss()
        }
    }
}
