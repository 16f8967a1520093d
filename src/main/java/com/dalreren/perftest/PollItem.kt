package com.dalreren.perftest

class PollItem private constructor(
    val pollState: PollState
) : AttachmentBase() {

    /**
     * Poll attachments can always be voted on and removed.
     */
    override val isVotable: Boolean
        get() = true

    override val isRemovable: Boolean
        get() = true

    companion object {
        /**
         * 工厂方法
         */
        fun create(pollState: PollState): PollItem =
            PollItem(pollState)
    }
}
