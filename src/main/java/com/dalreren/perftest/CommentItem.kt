package com.dalreren.perftest

/**
 * All fields are mutable and default to empty or zero, so CommentItem() is valid.
 */
data class CommentItem(
    var userName: String = "",
    var profilePicUrl: String = "",
    var rating: Float = 0f,
    var commentText: String = "",
    var commentPicUrl: String = "",
    var skuName: String = "",
    var spuCode: String = ""
)
