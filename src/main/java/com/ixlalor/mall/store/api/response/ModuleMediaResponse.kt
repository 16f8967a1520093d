/*
 * Holds a media type, a URL and an optional video cover parsed by Gson and supports Parcel
 * transport. LanternSiteMediaResponse writes this object inline and reads it back through CREATOR,
 * so the field order here is part of that class's parcel format as well.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleMediaResponse constructor(
    @SerializedName("mediaType")
    private val mediaType: String,
    @SerializedName("mediaUrl")
    val mediaUrl: String,
    @SerializedName("videoCoverImageUrl")
    private val videoCoverImageUrl: String?,
) : Parcelable {
    /**
     * The type and URL are read with !!, so a null string in either slot throws a
     * NullPointerException, while the cover image may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType)
        parcel.writeString(mediaUrl)
        parcel.writeString(videoCoverImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ModuleMediaResponse::class.java) return false

        other as ModuleMediaResponse

        if (mediaType != other.mediaType) return false
        if (mediaUrl != other.mediaUrl) return false
        if (videoCoverImageUrl != other.videoCoverImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, with no cover the hash is 31 × (31 × type hash + URL hash) + 0.
        var result = mediaType.hashCode()
        result = 31 * result + mediaUrl.hashCode()
        result = 31 * result + (videoCoverImageUrl?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ModuleMediaResponse> {
        override fun createFromParcel(parcel: Parcel): ModuleMediaResponse {
            return ModuleMediaResponse(parcel)
        }

        override fun newArray(size: Int): Array<ModuleMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
