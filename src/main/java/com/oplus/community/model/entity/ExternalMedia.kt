/*
 * Describes media hosted elsewhere by type, url and source as parsed from JSON, and classifies it
 * with exact string checks. It is parceled as three strings in type, url, source order. That
 * differs from ExtendBody's url, type, source order, so the two layouts are not interchangeable.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExternalMedia(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("source")
    var source: String,
) : Parcelable {

    /**
     * Both checks are exact and case-sensitive, so for example type "Video" or source "YouTube"
     * gives false.
     */
    val isYoutubeVideo: Boolean get() = isVideoType && isYoutubeSource

    val isVideoType: Boolean get() = type == "video"

    val isYoutubeSource: Boolean get() = source == "youtube"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalMedia) return false

        if (type != other.type) return false
        if (url != other.url) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExternalMedia(type=$type, url=$url, source=$source)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(source)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalMedia> {
            override fun createFromParcel(source: Parcel): ExternalMedia {
                // Reads must follow writeToParcel's order, and the !! holds because all three
                // fields are non-null Strings.
                val type = source.readString()!!
                val url = source.readString()!!
                val from = source.readString()!!
                return ExternalMedia(type, url, from)
            }

            override fun newArray(size: Int): Array<ExternalMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
