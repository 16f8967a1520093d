/*
 * Holds one article's details as a draft item, is created through its companion factory, and
 * always reports that it can be quoted and edited.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

class ThreadItem
private constructor(
       val threadDetails: CircleArticle
) : BaseDraftItem() {
    companion object ThreadItemFactory {

        fun create(
          threadDetails: CircleArticle
        ): ThreadItem {
            return ThreadItem(
                threadDetails = threadDetails
            )
        }
    }

    override fun canQuote(): Boolean {
        return true
    }

    override fun canEdit(): Boolean {
      return true
    }
}
