/*
 * Mutable comment model whose header, content items and action all default to null.
 */
package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

data class CommentEntity(
    var header: HeaderEntity? = null,
    var content: List<CommentContentItem>? = null,
    var action: CommentAction? = null
)
