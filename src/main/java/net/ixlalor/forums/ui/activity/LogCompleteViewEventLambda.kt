/*
 * Fills an event builder with the id and forum title of the thread held in the given ThreadDTO.
 */
package net.ixlalor.forums.ui.activity

import net.ixlalor.forums.dto.ThreadDTO
import net.ixlalor.forums.util.EventBuilder

class LogCompleteViewEventLambda(private val dto: ThreadDTO, val tan: ThreadsActivityNew) :
    (EventBuilder) -> Unit {

    /**
     * If dto.thread is null, thread_id becomes the literal text "null" through string templating,
     * while thread_category falls back to an empty string.
     */
    fun populateThreadEvent(receiver: EventBuilder) {
        receiver.putString("thread_id", "${dto.thread?.threadId}")
        receiver.putString(
            "thread_category",
            dto.thread?.forumTitle ?: ""
        )
    }

    override fun invoke(p1: EventBuilder) {
        populateThreadEvent(p1)
    }
}
