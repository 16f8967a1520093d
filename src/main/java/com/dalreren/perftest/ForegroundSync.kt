package com.dalreren.perftest

import com.oplus.community.bus.LiveDataBus

/**
 * Work that waits for the main screen to come to the front: a sign-in that a shared link asked
 * for is handed to the home screen, which opens the sign-in.
 */
object ForegroundSync {
    fun startSync() {
        LiveDataBus.getLiveEvent("event_home_to_login").post(Unit)
    }
}
