/*
 * Submit asks the handler to hide the capture log and does not advance the StateContext;
 * updateView labels the button with the camera-feedback string.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class TakePhotoState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun submit(stateContext: StateContext) {
        elementHandler?.hideCaptureLog()
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        // showLogInfo is left as the previous state set it.
        submitText.set(context.getString(R.string.btn_submit_camera_feedback))
    }
}
