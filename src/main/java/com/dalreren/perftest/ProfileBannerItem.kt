/*
 * Holds one profile banner that Gson reads from its JSON keys. Two banners are equal when all six
 * fields match, private fields included, and the hash is built from the same six fields.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

class ProfileBannerItem(
    @SerializedName("id")
    private var id: Long,

    @SerializedName("desc")
    private var description: String,

    @SerializedName("image")
    var image: String,

    @SerializedName("darkImage")
    private var darkImage: String,

    @SerializedName("webLink")
    val webLink: String?,

    @SerializedName("appLink")
    val appLink: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileBannerItem) return false

        // Every field is compared here, so banners from separate parses with the same data count
        // as equal.
        if (this.id != other.id) return false
        if (this.description != other.description) return false
        if (this.image != other.image) return false
        if (this.darkImage != other.darkImage) return false
        if (this.webLink != other.webLink) return false
        if (this.appLink != other.appLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + darkImage.hashCode()
        // A null link adds 0 to the hash. Two banners that both lack a link still hash alike,
        // which keeps the hash consistent with equals.
        result = 31 * result + (webLink?.hashCode() ?: 0)
        result = 31 * result + (appLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The description is printed under the label title.
        return "ProfileBannerItem(id=$id, title=$description, image=$image, darkImage=$darkImage, webLink=$webLink, appLink=$appLink)"
    }
}
