/*
 * Wraps a CircleArticle as a draft item that always reports itself deletable and an attachment,
 * and can be built only through create.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

class CircleThreadItem  private constructor(
    val threadDetails: CircleArticle
) : BaseDraftItem(){

    override fun isDeletable(): Boolean {
        return true
    }

    override fun isAttachment(): Boolean {
        return true
    }

    companion object {
        fun create(threadDetails: CircleArticle): CircleThreadItem {

            return CircleThreadItem(threadDetails)
        }
    }
}
