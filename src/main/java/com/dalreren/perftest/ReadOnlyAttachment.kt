/*
 * A draft item whose constant getters report it as read-only and cacheable, and which refuses both
 * editing and quoting.
 */
package com.dalreren.perftest

class ReadOnlyAttachment : BaseDraftItem() {
    val isReadOnly: Boolean
        get() = true
    val isCacheable: Boolean
        get() = true

    /** Read-only: neither edited nor quoted. */
    override fun canEdit(): Boolean = false

    override fun canQuote(): Boolean = false

    companion object {
        fun create(): ReadOnlyAttachment {
            return ReadOnlyAttachment()
        }
    }
}
