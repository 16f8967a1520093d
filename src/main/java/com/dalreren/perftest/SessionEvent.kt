/*
 * Holds an event type with its session and application data, and gives it value semantics. Equals,
 * hashCode and toString all use exactly these three properties.
 */
package com.dalreren.perftest

import com.google.firebase.sessions.EventType

class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
) {
    /**
     * The identity and type checks come first, so the comparisons below run only against another
     * SessionEvent.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SessionEvent -> return false
            eventType != other.eventType -> return false
            sessionData != other.sessionData -> return false
            applicationInfo != other.applicationInfo -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, in the same order, so equal events
        // always hash alike.
        var result: Int = eventType.hashCode()
        result = 31 * result + sessionData.hashCode()
        result = 31 * result + applicationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionEvent(eventType=$eventType, " +
                "sessionData=$sessionData, " +
                "applicationInfo=$applicationInfo)"
    }
}
