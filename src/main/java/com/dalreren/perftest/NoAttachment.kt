/*
 * Draft item that can be neither edited nor quoted. Since its constructor is private, it is built
 * only through create().
 */
package com.dalreren.perftest

class NoAttachment private constructor() : BaseDraftItem() {
    override fun canEdit(): Boolean {
        return false
    }

    override fun canQuote(): Boolean {
        return false
    }

    companion object {
        fun create(): NoAttachment {
            return NoAttachment()
        }
    }
}
