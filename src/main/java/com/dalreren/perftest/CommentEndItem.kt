package com.dalreren.perftest

/**
 * The divider row that ends each comment's rows.
 */
class CommentEndItem private constructor() : BaseDraftItem() {

    override fun isFixed(): Boolean = true

    companion object {
        fun create(): CommentEndItem = CommentEndItem()
    }
}
