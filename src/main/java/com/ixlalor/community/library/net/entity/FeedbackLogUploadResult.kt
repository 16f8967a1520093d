/*
 * Gson-mapped holder for a single url field, left null when absent.
 */
package com.ixlalor.community.library.net.entity

import com.google.gson.annotations.SerializedName

class FeedbackLogUploadResult {
    @SerializedName("url")
    val url: String? = null
}
