package com.dalreren.perftest

import kotlinx.coroutines.delay

/** The pause a sign-out takes before it tells the screens, so that the work it started can settle. */
object DelayHelper {
    const val DELAY_MILLIS = 300L

    suspend fun awaitDelay() = delay(DELAY_MILLIS)
}
