package com.ixlalor.community.library.feedback.state.submit

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.generated.linkStateChain
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler
import androidx.lifecycle.LifecycleObserver

/**
 * Different state of Feedback would have different logic;
 * the current state writes to [submitText] and [showLogInfo].
 *
 * According to State Pattern, StateContext plays an aggregate role.
 *
 * @param context Context which accessed by Feedback States.
 * @param elementHandler Handler Interface passed to the Feedback States.
 * @param recordPath Value used to build the state chain's confirm step, may be null.
 * @param submitText Text shown on the submit button
 * @param showLogInfo If Show Layout of Log info
 */
class StateContext(private val context: Context,
                   private val elementHandler: FeedbackElementHandler?,
                   val recordPath: String?,
                   private val submitText: ObservableField<String>,
                   private val showLogInfo: ObservableBoolean
) : LifecycleObserver {

    /**
     * Null until changeState builds a chain; while null, submit and both moves do nothing.
     */
    private var currentState: FeedbackState? = null

    /**
     * Run the submit operation of the current state
     */
    fun submitCurrentState() {
        currentState?.submit(this)
    }

    /**
     * Trigger Next Action
     */
    fun moveToNextState() {
        // At the end of the chain nextState is null, so currentState and the view stay unchanged.
        currentState?.nextState?.run {
            currentState = this
            this.updateView(submitText, showLogInfo)
        }
    }

    /**
     * Trigger Previous Action
     */
    fun moveToPreviousState() {
        currentState?.previousState?.run {
            currentState = this
            this.updateView(submitText, showLogInfo)
        }
    }

    /**
     * A null log, or a chain builder returning null, leaves no current state and leaves the view
     * as it was.
     */
    fun changeState(log: String?) {
        // Cleared first, so a failed rebuild never keeps the old chain's state.
        currentState = null //Reset Current State

        log?.run { linkStateChain(context, elementHandler, this)?.also { currentState = it } }

        // Refreshes the view only for a newly built state; nothing is reset when none exists.
        currentState?.run { updateView(submitText, showLogInfo) }
    }

}
