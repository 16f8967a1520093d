/*
 * Describes an external link attachment as url, type and source strings, parsed by Gson and
 * parceled as three strings in that order. createYoutubeBody fills type and source with fixed
 * values for a video URL.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExtendBody(
    @SerializedName("url")
    private var url: String,
    @SerializedName("type")
    private var type: String,
    @SerializedName("source")
    private var source: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendBody) return false

        if (url != other.url) return false
        if (type != other.type) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtendBody(url=$url, type=$type, source=$source)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(source)
    }

    companion object {
        fun createYoutubeBody(url: String): ExtendBody {
            // These type and source values are the same literals that ExternalMedia.isYoutubeVideo
            // compares against.
            return ExtendBody(url, "video", "youtube")
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtendBody> {
            override fun createFromParcel(source: Parcel): ExtendBody {
                // The Parcel parameter is named source, so the third field is held in from. The !!
                // reads hold because writeToParcel writes non-null Strings.
                val url = source.readString()!!
                val type = source.readString()!!
                val from = source.readString()!!
                return ExtendBody(url, type, from)
            }

            override fun newArray(size: Int): Array<ExtendBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
