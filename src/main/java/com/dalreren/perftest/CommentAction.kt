package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/** Taps on the review module: a review, or its header's "more" link. */
interface CommentAction {

    fun commentItemClick(position: Int, data: CommentContentItem)

    fun headerMoreClick(data: HeaderEntity?)
}
