/*
 * Hides the keyboard, then shows the delete popup after a fixed pause.
 */
package com.oplus.community.publisher.viewmodel

import kotlinx.coroutines.delay

class HandleDeletePollOptionAction(
    private val hideKeyBoard: () -> Unit,
    private val showDeletePop: () -> Unit,
) {
    suspend fun run() {
        hideKeyBoard()
        // The popup appears 400 ms after hideKeyBoard returns.
        delay(400)
        showDeletePop()
    }
}
