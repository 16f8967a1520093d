/*
 * Submit sets the handler's loading flag to true without changing state, and the view shows the
 * common submit label.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class SubmitState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun submit(stateContext: StateContext) {
        elementHandler?.setLoading(true)
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        // showLogInfo is left unchanged, so its visibility comes from earlier states.
        submitText.set(context.getString(R.string.common_submit))
    }
}
