package com.ixlalor.community.publisher.viewmodel

/** Runs [onStart], waits briefly, then runs [onEnd]. */
internal suspend fun handleSelectPollEndTime(onStart: () -> Unit, onEnd: () -> Unit) {
    onStart()
    // onEnd follows onStart after 350 ms unless cancelled.
    kotlinx.coroutines.delay(350)
    onEnd()
}
