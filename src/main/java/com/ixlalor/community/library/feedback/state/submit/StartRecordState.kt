/*
 * Starts log capture from the submit button. If the StateContext holds a non-empty recordPath,
 * submit first shows a confirm dialog through the handler; otherwise it goes straight to
 * checkLogAndProceed. The check queries the feedback database before capture starts. The class is
 * open to subclassing.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.db.FeedbackDataBaseHelper
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler
import com.ixlalor.community.library.util.SystemSettingsUtil
import com.ixlalor.community.library.util.ToastUtils

open class StartRecordState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun submit(stateContext: StateContext) {
        val recordPath = stateContext.recordPath
        // TextUtils.isEmpty treats null and an empty string alike, so both skip the dialog.
        if (!TextUtils.isEmpty(recordPath)) {
            elementHandler?.showConfirmDialog(recordPath) {
                checkLogAndProceed(stateContext)
                // The non-null assertion holds because this branch runs only for a non-empty
                // recordPath; the settings screen opens after the log check is requested.
                SystemSettingsUtil.openGuideSettings(recordPath!!, context)
            }
        } else {
            checkLogAndProceed(stateContext)
        }
    }

    fun checkLogAndProceed(stateContext: StateContext) {
        // Capture starts and the state advances only when no recording is in progress; otherwise a
        // toast appears and the state stays put.
        FeedbackDataBaseHelper.getInstance(context).hasLogRecording(
            { isRecording ->
                if (!isRecording) {
                    elementHandler?.captureLogHandler?.onCaptureStart()
                    stateContext.moveToNextState()
                } else {
                    ToastUtils.showToastResId(context, R.string.is_log_recording_toast_text)
                }
            }, true)
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        submitText.set(context.getString(R.string.start_recording))
        showLogInfo.set(false)
    }
}
