/*
 * Gson maps these feedback settings by @SerializedName keys; both URLs are nullable and default to
 * null.
 */
package net.ixlalor.forums.entity

import com.google.gson.annotations.SerializedName

data class FeedbackConfig(
    @SerializedName("type") var type: Int,
    @SerializedName("logUploadUrl") var logUploadUrl: String? = null,
    @SerializedName("forumFmsUrl") var forumFmsUrl: String? = null,
)
