package com.dalreren.perftest

/** One product review of the store home's review module. */
data class CommentContentItem(
    var spuCode: String = "",
    var userName: String = "",
    var userAvatar: String = "",
    var star: Int = 0,
    var content: String = "",
    var productUrl: String = "",
    var productName: String = ""
)
