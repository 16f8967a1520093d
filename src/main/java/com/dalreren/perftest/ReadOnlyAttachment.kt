package com.dalreren.perftest

/**
 * Always reports itself as read-only and cacheable.
 */
class ReadOnlyAttachment : AttachmentBase() {
    override val isReadOnly: Boolean
        get() = true
    override val isCacheable: Boolean
        get() = true

    companion object {
        /**
         * Each call returns a new instance.
         */
        fun create(): ReadOnlyAttachment {
            return ReadOnlyAttachment()
        }
    }
}
