/*
 * Submit calls setLoading(false) on the handler, if one is present, and does not move the
 * StateContext to another state; updateView only relabels the button.
 */
package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class NoLogState(context: Context, elementHandler: FeedbackElementHandler?) : FeedbackState
(context, elementHandler) {
    override fun submit(stateContext: StateContext) {
        elementHandler?.setLoading(false)
    }

    override fun updateView(submitText: ObservableField<String>, showLogInfo: ObservableBoolean) {
        // Only the button text is set, so showLogInfo keeps whatever value an earlier state's
        // updateView left.
        submitText.set(context.getString(R.string.common_submit))
    }
}
