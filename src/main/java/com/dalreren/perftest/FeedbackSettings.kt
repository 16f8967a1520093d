package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** The global settings' "feedbackSettings": the feedback page and the profile page's feedback source. */
data class FeedbackSettings(
    @SerializedName("url") val url: String? = null,
    @SerializedName("profileSource") val profileSource: String? = null
)
