package com.oplus.community.common.entity

/**
 * The identity badge of an article's publisher ([userId], with the badge tag [identityTag] that
 * the user's profile gives). A badge still waiting for the reader's tap (a new badge) counts as
 * pending until [clickPendingButton] records the tap.
 */
class PublisherIdentity(val userId: Long?, val identityTag: String?) {
    var isPending: Boolean = !identityTag.isNullOrEmpty()
        private set

    val hasIdentity: Boolean
        get() = !identityTag.isNullOrEmpty()

    fun clickPendingButton() {
        isPending = false
    }
}
