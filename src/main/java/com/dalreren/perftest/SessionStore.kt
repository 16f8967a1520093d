/*
 * Process-wide mutable token and session id, plus a disabled flag that isEnabled inverts.
 */
package com.dalreren.perftest

object SessionStore {
    var token: String? = null
    var sessionId: String? = null
    var disabled: Boolean = false

    val isEnabled: Boolean
        get() = !disabled
}
