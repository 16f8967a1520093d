package com.dalreren.perftest

/**
 * The row that closes a poll's options.
 */
class PollEndItem private constructor() : BaseDraftItem() {

    override fun isFixed(): Boolean = true

    companion object {
        fun create(): PollEndItem = PollEndItem()
    }
}
