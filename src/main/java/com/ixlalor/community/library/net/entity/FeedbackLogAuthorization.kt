/*
 * Gson-mapped holder for an access_token value, null when absent from the JSON.
 */
package com.ixlalor.community.library.net.entity

import com.google.gson.annotations.SerializedName

class FeedbackLogAuthorization {
    @SerializedName("access_token")
    val accessToken: String? = null
}
