package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** A translation of a comment as the server returns it: the translated text and its language. */
data class TranslateResult(
    @SerializedName("content")
    val content: String?,
    @SerializedName("language")
    val language: String?,
)
