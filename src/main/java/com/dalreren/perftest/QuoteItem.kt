package com.dalreren.perftest

/**
 * Item for quoted posts in a draft.
 *
 * @constructor Creates an instance of [QuoteItem].
 * @param quote The quoted post detail.
 */
class QuoteItem private constructor(quote: PostDetail) : BaseDraftItem(quote = quote) {

    /**
     * The constructor is private; callers go through create.
     */
    companion object {
        /**
         * Factory method to create a [QuoteItem].
         *
         * @param quote The quoted post detail.
         * @return A new instance of [QuoteItem].
         */
        fun create(quote: PostDetail): QuoteItem = QuoteItem(quote)
    }

    /**
     * Quoted posts can be selected and shared in a draft; both overrides always return true.
     */
    override val isSelectable: Boolean get() = true

    fun isShareable(): Boolean = true

}
