/*
 * Wraps a CommentDTO as a draft item that can always be edited and quoted, built only through
 * Factory.create.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

class CommentBean private constructor(val comment: CommentDTO) :
    BaseDraftItem() {

    override fun canEdit() = true

    override fun canQuote() = true

    companion object Factory {
        fun create(comment: CommentDTO) = CommentBean(comment)
    }
}
