/*
 * Wraps a CommentDTO as a draft item that always allows editing and quoting; instances are created
 * only through create.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

class CommentItem3 private constructor(
  val comment: CommentDTO
) : BaseDraftItem() {

  override fun canEdit(): Boolean = true
  override fun canQuote(): Boolean = true

  companion object {
    fun create(comment: CommentDTO): CommentItem3 = CommentItem3(comment)
  }
}
