/*
 * Query values for a tid's comment list; the defaults ask for page 1 of 20.
 */
package com.dalreren.perftest

data class CommentListParams(
    val tid: Long,
    val page: Int = 1,
    val limit: Int = 20,
    val needFeaturedStick: Boolean = false,
)
