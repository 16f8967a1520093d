/*
 * Draft item holding a CircleArticle; the private constructor leaves the Factory's create as the
 * only way to build one, and it always allows editing and quoting.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

class ThreadDetailsItem private constructor(
    val article: CircleArticle,
) : BaseDraftItem() {
    companion object Factory {
        fun create(
            threadDetails: CircleArticle,
        ): ThreadDetailsItem {
            return ThreadDetailsItem(threadDetails)
        }
    }

    override val canEdit: Boolean get() = true

    override val canQuote: Boolean get() = true
}
