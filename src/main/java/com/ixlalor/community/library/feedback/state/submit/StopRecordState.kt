/*
 * While logs are captured, submit tells the handler's captureLogHandler to stop. Entering this
 * state hides the log info and asks the handler to show its address selector.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class StopRecordState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {

    override fun submit(stateContext: StateContext) {
        // This does not advance the StateContext itself.
        elementHandler?.captureLogHandler?.onCaptureStop()
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        submitText.set(context.getString(R.string.stop_recording))
        showLogInfo.set(false)
        elementHandler?.showAddressSelector()
    }
}
