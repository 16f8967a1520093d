package com.dalreren.perftest

/**
 * The rich editors' shared transient input state: isDeleteLoading is set while a tap on a span
 * waits for its delete to finish. reset() clears it (after a copy, or when a tap hit a span).
 */
object InputStateController {
    @Volatile
    var isDeleteLoading = false

    fun reset() {
        isDeleteLoading = false
    }
}
