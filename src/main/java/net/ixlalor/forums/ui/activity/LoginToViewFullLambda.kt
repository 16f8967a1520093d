/*
 * Adds the thread id it was built with to an event builder.
 */
package net.ixlalor.forums.ui.activity

import net.ixlalor.forums.util.EventBuilder

class LoginToViewFullLambda(val threadId: Int?) : (EventBuilder) -> Unit {
    override fun invoke(p1: EventBuilder) {
        populateThreadIdEvent(p1)
    }

    /**
     * A null threadId is written as the text "null", not left out.
     */
    private fun populateThreadIdEvent(eventBuilder: EventBuilder) {
        eventBuilder.putString("thread_id", "${threadId}")
    }
}
