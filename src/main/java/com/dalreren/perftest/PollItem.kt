package com.dalreren.perftest

class PollItem private constructor(
    val pollState: PollState
) : BaseDraftItem() {

    /**
     * Poll attachments can always be voted on and removed.
     */
    val isVotable: Boolean
        get() = true

    val isRemovable: Boolean
        get() = true

    /** A poll is edited in the publisher; it is not quoted. */
    override fun canEdit(): Boolean = true

    override fun canQuote(): Boolean = false

    companion object {
        /**
         * 工厂方法
         */
        fun create(pollState: PollState): PollItem =
            PollItem(pollState)
    }
}
