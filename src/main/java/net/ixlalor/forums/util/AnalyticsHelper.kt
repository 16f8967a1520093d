package net.ixlalor.forums.util

import android.os.Bundle
import net.ixlalor.forums.CommunityApplication

/**
 * The parameters of one analytics event.
 */
class EventBuilder {
    val bundle = Bundle()

    fun putString(key: String, value: String?) {
        bundle.putString(key, value)
    }

    fun putString2(key: String, value: String?) {
        putString(key, value)
    }

    fun put(key: String, value: String?) {
        putString(key, value)
    }
}

/**
 * Logs the event name with the parameters that block puts in.
 */
fun logEventWithBuilder(name: String, block: EventBuilder.() -> Unit) {
    val builder = EventBuilder()
    builder.block()
    AnalyticsHelper.logEvent(name, builder.bundle)
}

fun logEvent(name: String, block: EventBuilder.() -> Unit = {}) {
    logEventWithBuilder(name, block)
}

/**
 * Sets a property of the user that goes with their later events, until set again.
 */
fun setUserProperty(name: String, value: Any?) {
    CommunityApplication.getInstance().defaultTracker.setUserProperty(name, value?.toString())
}

object AnalyticsHelper {
    /**
     * Sends the event to the program's analytics tracker, which drops it until the user has agreed
     * to share usage data.
     */
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        CommunityApplication.getInstance().defaultTracker.logEvent(name, params)
    }
}
