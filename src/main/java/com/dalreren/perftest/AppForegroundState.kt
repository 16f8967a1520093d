package com.dalreren.perftest

import com.google.firebase.Firebase
import com.google.firebase.app
import com.google.firebase.sessions.FirebaseSessionsComponent

/**
 * App-wide foreground/background signal.
 */
interface AppForegroundState {

    /** Whether the app is currently in the foreground. */
    fun isInForeground(): Boolean

    /** Called when the app moves to the foreground. */
    fun appForeground()

    /** Called when the app moves to the background. */
    fun appBackground()

    /**
     * Callers get the repository through this interface type, not through the sessions component.
     */
    companion object {
        /** Returns the shared session repository of the default Firebase app's sessions component. */
        fun getSessionRepository(): AppForegroundState {
            // This reads the default Firebase app, so it needs that app to be set up before the
            // call.
            return Firebase.app[FirebaseSessionsComponent::class.java].sharedSessionRepository
        }
    }
}
