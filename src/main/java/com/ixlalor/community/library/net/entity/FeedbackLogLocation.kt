/*
 * Gson-mapped object with a notificationId and a list of locations, each holding only a url. Any
 * field missing from the JSON stays null.
 */
package com.ixlalor.community.library.net.entity

import com.google.gson.annotations.SerializedName

class FeedbackLogLocation {
    @SerializedName("notificationId")
    val notificationId: String? = null
    @SerializedName("locations")
    val locations: List<FeedbackLogLocationDetailDTO>? = null

    class FeedbackLogLocationDetailDTO {
        @SerializedName("url")
        val url: String? = null
    }
}
