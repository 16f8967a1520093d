package com.dalreren.perftest

/**
 * The "add option" row under a poll's options in the editor; it holds no content of its own.
 */
class PollAddItem private constructor() : BaseDraftItem() {
    override fun isFixed(): Boolean = true

    override fun isDeletable(): Boolean = false

    companion object {
        fun create(): PollAddItem = PollAddItem()
    }
}
