/*
 * Submit clears the handler's attachments and never calls moveToNextState, so the StateContext
 * stays on this state; the view shows the common submit label.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class SelectMediaState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        // showLogInfo is not written here, so the log info visibility carries over from the prior
        // state.
        submitText.set(context.getString(R.string.common_submit))
    }

    override fun submit(stateContext: StateContext) {
        elementHandler?.clearAttachments()
    }
}
