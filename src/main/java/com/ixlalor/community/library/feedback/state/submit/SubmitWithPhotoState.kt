/*
 * Submit sets the handler's loading flag to true and leaves the StateContext on this state;
 * updateView sets only the common submit label.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class SubmitWithPhotoState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun submit(stateContext: StateContext) {
        elementHandler?.setLoading(true)
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        // showLogInfo is not touched, so its visibility is whatever an earlier state set.
        submitText.set(context.getString(R.string.common_submit))
    }
}
