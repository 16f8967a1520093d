/*
 * Holds a media item's type, URL, size and video cover image as nullable strings parsed by Gson,
 * and moves them through a Parcel. Only mediaUrl is visible outside the class; the other four
 * fields are private but still take part in parcelling, equality and hashing.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaEntity constructor(
    @SerializedName("mediaType")
    private val mediaType: String?,
    @SerializedName("mediaUrl")
    val mediaUrl: String?,
    @SerializedName("mediaWidth")
    private val mediaWidth: String?,
    @SerializedName("mediaHeight")
    private val mediaHeight: String?,
    @SerializedName("videoCoverImageUrl")
    private val videoCoverImageUrl: String?,
) : Parcelable {
    /**
     * The five strings are read in the order writeToParcel writes them, and each may come back
     * null because every field is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType)
        parcel.writeString(mediaUrl)
        parcel.writeString(mediaWidth)
        parcel.writeString(mediaHeight)
        parcel.writeString(videoCoverImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike the sibling response classes, this check uses an instance test rather than an
        // exact class comparison.
        if (other !is MediaEntity) return false

        if (mediaType != other.mediaType) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mediaWidth != other.mediaWidth) return false
        if (mediaHeight != other.mediaHeight) return false
        if (videoCoverImageUrl != other.videoCoverImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field null the hash is 0; a non-null field adds its hash times a power of 31
        // set by its position.
        var result = mediaType?.hashCode() ?: 0
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaWidth?.hashCode() ?: 0)
        result = 31 * result + (mediaHeight?.hashCode() ?: 0)
        result = 31 * result + (videoCoverImageUrl?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<MediaEntity> {
        override fun createFromParcel(parcel: Parcel): MediaEntity {
            return MediaEntity(parcel)
        }

        override fun newArray(size: Int): Array<MediaEntity?> {
            return arrayOfNulls(size)
        }
    }
}
