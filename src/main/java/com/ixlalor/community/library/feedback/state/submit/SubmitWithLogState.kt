/*
 * Submit calls setLoading(false) without moving the StateContext, and updateView shows the common
 * submit label with the log info visible.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class SubmitWithLogState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun submit(stateContext: StateContext) {
        elementHandler?.setLoading(false)
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        submitText.set(context.getString(R.string.common_submit))
        // StartRecordState and StopRecordState hide the log info layout, but this state makes it
        // visible.
        showLogInfo.set(true)
    }
}
