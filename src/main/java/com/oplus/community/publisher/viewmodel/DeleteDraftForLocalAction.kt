/*
 * Runs an optional action when run is called, and does nothing when it is null.
 */
package com.oplus.community.publisher.viewmodel

class DeleteDraftForLocalAction(
    private val action: (() -> Unit)?,
) {
    suspend fun run() {
        action?.invoke()
    }
}
