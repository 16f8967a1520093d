/*
 * Puts a fixed screen name of "Thread" into the event builder under the key "screen_name".
 */
package net.ixlalor.forums.ui.activity

import net.ixlalor.forums.util.EventBuilder

internal object JumpToSearchPageLambda : (EventBuilder) -> Unit {
    override fun invoke(receiver: EventBuilder) {
        receiver.putString("screen_name", "Thread")
    }
}
