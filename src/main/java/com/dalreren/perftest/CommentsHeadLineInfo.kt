/*
 * Holds an optional, mutable type string for a comments headline.
 */
package com.dalreren.perftest

data class CommentsHeadLineInfo(
    var type: String? = null,
)
