/*
 * Adds a poll option, then scrolls to the index that the add returned.
 */
package com.oplus.community.publisher.viewmodel

import kotlinx.coroutines.delay

class HandleAddPollOptionAction(
    private val addPollOption: () -> Int,
    private val scrollToPosition: (Int) -> Unit,
) {
    suspend fun run() {
        val index = addPollOption()
        // Scrolling happens 50 ms later and always uses the index from addPollOption.
        delay(50)
        scrollToPosition(index)
    }
}
