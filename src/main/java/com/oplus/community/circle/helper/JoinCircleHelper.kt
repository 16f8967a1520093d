/*
 * Collects a join reason from the user and sends a request to join a circle. showDialog inflates
 * the reason form, caps the input when reasonLimit is given, and wires up the cancel and send
 * buttons. Send checks the text, dismisses the form and asks CircleActionViewModel to join; a
 * success result is passed to callback. Both buttons log an analytics event with the circle's name
 * and id. As a lifecycle observer, the helper dismisses a form that is still showing when its
 * owner is destroyed.
 */
package com.oplus.community.circle.helper

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garberex.appcompat.panel.n_2
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleActionViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.ui.bindInputLimit
import com.oplus.community.common.utils.AnalyticsUtils
import com.oplus.community.common.utils.handleFailure
import com.oplus.community.common.utils.toast
import databinding.DialogJoinReasonBinding
import state.UiState

class JoinCircleHelper(
    private val activity: FragmentActivity,
    private val circleActionViewModel: CircleActionViewModel,
    private val circle: CircleInfoDTO?,
    private val reasonLimit: Int?,
    private val callback: (Boolean) -> Unit
) : LifecycleEventObserver {
    /**
     * Keeps the form last shown by showDialog so that onStateChanged can dismiss it.
     */
    private var dialog: n_2? = null

    fun showDialog() {
        val layoutInflater = LayoutInflater.from(activity)
        val dialogJoinReasonBinding = DialogJoinReasonBinding.inflate(layoutInflater, null, false)

        // With a limit, the counter tracks the typed length. Without one, the counter is hidden
        // and onSendClicked applies no maximum.
        reasonLimit?.let { limit ->
            dialogJoinReasonBinding.joinCircleReason.bindInputLimit(dialogJoinReasonBinding.limitTips, limit)

            // Initial progress shows zero characters entered
            dialogJoinReasonBinding.limitTips.text = activity.getString(R.string.nova_community_rate_of_progress, 0, limit)
        } ?: run {
            dialogJoinReasonBinding.limitTips.visibility = View.GONE
        }
        dialogJoinReasonBinding.joinCircleReason.requestFocus()

        val joinCircleDialog = n_2(activity, R.style.BottomSheetDialog)

        joinCircleDialog.setContentView(dialogJoinReasonBinding.root)
        joinCircleDialog.P1(
            false,
            activity.getString(R.string.dialog_cancel),
            { onCancelClicked(joinCircleDialog, this, it) },
            activity.getString(R.string.dialog_send),
            { onSendClicked(dialogJoinReasonBinding, this, joinCircleDialog, it) },
            null,
            null
        )
        joinCircleDialog.W0().dragView.visibility = View.INVISIBLE
        val buttonColor = activity.resources.getColor(R.color.color_primary)
        joinCircleDialog.X0().setTextColor(buttonColor)
        joinCircleDialog.T0().setTextColor(buttonColor)

        dialog = joinCircleDialog
        dialogJoinReasonBinding.toolbar.setTitle(activity.getString(R.string.nova_community_join_circle_title_text))
        dialogJoinReasonBinding.toolbar.setIsTitleCenterStyle(true)
        dialog?.l()?.c0(false)
        dialog?.show()
    }

    private fun onCancelClicked(joinCircleDialog: n_2, joinCircleHelper: JoinCircleHelper, it: View?) {
        joinCircleDialog.dismiss()
        joinCircleHelper.logJoinRequest(joinCircleHelper.circle?.name, joinCircleHelper.circle?.id, "cancel")
    }

    private fun onSendClicked(
        dialogJoinReasonBinding: DialogJoinReasonBinding,
        joinCircleHelper: JoinCircleHelper,
        joinCircleDialog: n_2,
        it: View?
    ) {
        val joinReasonText = dialogJoinReasonBinding.joinCircleReason.text

        // Each check that fails shows a toast and returns before the dismiss, so the form stays
        // open for the user to edit and send again.
        if (joinReasonText.isNullOrEmpty()) {
            activity.toast(R.string.nova_community_text_empty_toast, 0)
            return
        }

        val reason = joinReasonText.length
        // A null limit becomes Int.MAX_VALUE, so any length passes. Example: with a limit of 200,
        // a 201-character reason shows the exceeded toast and keeps the form open.
        val maxLength = joinCircleHelper.reasonLimit ?: Int.MAX_VALUE
        if (reason > maxLength) {
            activity.toast(R.string.nova_community_text_exceeded_toast, 0)
            return
        }

        joinCircleDialog.dismiss()

        // Without a circle id no join request is sent, but the send event is still logged, with a
        // null id.
        val id = joinCircleHelper.circle?.id

        id?.let {
            joinCircleHelper.handleJoinCircle(id, joinReasonText.toString())
        }

        joinCircleHelper.logJoinRequest(joinCircleHelper.circle?.name, id, "send")
    }

    /**
     * Only Success reaches callback, carrying res.data. Failure goes to handleFailure, and any
     * other state is ignored. joinReason defaults to null, so this can also be called directly
     * without the form.
     */
    fun handleJoinCircle(id: Long, joinReason: String?=null) {
        circleActionViewModel.joinCircle(id, joinReason) { res ->
            when(res) {
                is UiState.Success -> callback(res.data)
                is UiState.Failure -> res.handleFailure()
                else -> {}
            }
        }
    }

    private fun logJoinRequest(circleName: String?, circleId: Long?, action: String) {
        AnalyticsUtils.logEvent(
            "logEventJoinCircleRequest",
            "circle_id" to circleId,
            "circle_name" to circleName,
            "action" to action
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The form is dismissed only on ON_DESTROY, and only while it is still showing.
        if (event == Lifecycle.Event.ON_DESTROY && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
