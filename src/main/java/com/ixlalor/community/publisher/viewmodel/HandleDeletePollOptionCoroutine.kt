package com.ixlalor.community.publisher.viewmodel

/** Runs [onStart], waits briefly, then runs [onEnd]. */
internal suspend fun handleDeletePollOption(onStart: () -> Unit, onEnd: () -> Unit) {
    onStart()
    // onEnd always runs 400 ms after onStart unless the coroutine is cancelled.
    kotlinx.coroutines.delay(400)
    onEnd()
}
