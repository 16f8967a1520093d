/*
 * Describes an external media item by type, url and source. Gson fills it from JSON, and it is
 * carried across Android components as a Parcelable. Callers query it through isVideo, isYoutube
 * and isVideoFromYoutube, which compare the raw strings exactly, so "Video" or "YouTube" with
 * other casing do not match. The parcel order here is type, url, source, which differs from
 * ExtendBody's url, type, source.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExternalMedia(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("source")
    val source: String
) : Parcelable {
    /**
     * source:"youtube"
     */
    fun isYoutube(): Boolean {
        return source == "youtube"
    }

    /**
     * type: "video"
     */
    fun isVideo(): Boolean {
        return type == "video"
    }

    fun isVideoFromYoutube(): Boolean {
        // True only when type is "video" and source is "youtube" together; either condition alone
        // gives false.
        return isVideo() && isYoutube()
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalMedia> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<ExternalMedia> {
            // Empty strings replace nulls read from the parcel, keeping the properties non-null,
            // and the argument order type, url, source mirrors writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ExternalMedia(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<out ExternalMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(source)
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
        // Hashes the same three fields equals compares, in the same order, so equal items hash
        // alike.
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExternalMedia(type=$type, url=$url, source=$source)"
    }
}
