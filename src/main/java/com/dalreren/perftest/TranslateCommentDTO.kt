/*
 * Gson model of a comment whose two fields may be null.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class TranslateCommentDTO(
    @SerializedName("content")
    val content: String?,
    @SerializedName("")
    val quote: String?
)
