package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

/**
 * Each Feedback State performs its own operation in Function submit(), which is called
 * through [StateContext] on the current state.
 *
 *  Based on different state of feedback, the view is updated using the values of
 *   [submitText] and [showLogInfo].
 */
abstract class FeedbackState(val context: Context, val elementHandler: FeedbackElementHandler?) {
    /**
     * Links are set when the chain is built; a null link makes StateContext's move to that side a
     * no-op, so the current state stays put.
     */
    var previousState: FeedbackState? = null
    var nextState: FeedbackState? = null

    /**
     * Default operation when user click submit button when current state is [this]
     */
    abstract fun submit(stateContext: StateContext)

    /**
     * Update Button Text and log info visibility based on current state
     */
    abstract fun updateView(submitText: ObservableField<String>, showLogInfo:
    ObservableBoolean)
}
