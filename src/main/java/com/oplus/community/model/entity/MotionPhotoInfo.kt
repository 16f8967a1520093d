/*
 * Holds a motion photo's cover image and micro-video strings, mapped from JSON by Gson through the
 * serialized names. It supports value equality and Parcel transfer.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 动态照片信息
 */
class MotionPhotoInfo(
    @SerializedName("coverImage")
    private val coverImage: String,
    @SerializedName("microVideo")
    private val microVideo: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotionPhotoInfo> = MotionPhotoCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotionPhotoInfo) return false

        if (coverImage != other.coverImage) return false
        if (microVideo != other.microVideo) return false

        return true
    }

    override fun hashCode(): Int {
        // The 31-multiplier hash over both strings matches the two fields compared in `equals`.
        var result = coverImage.hashCode()
        result = 31 * result + microVideo.hashCode()
        return result
    }

    override fun toString(): String {
        return "MotionPhotoInfo(coverImage=$coverImage, microVideo=$microVideo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coverImage)
        dest.writeString(microVideo)
    }

    class MotionPhotoCreator : Parcelable.Creator<MotionPhotoInfo> {
        /**
         * The `!!` relies on both fields being non-null when written. A null string in the parcel
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): MotionPhotoInfo {
            return MotionPhotoInfo(
                coverImage = parcel.readString()!!,
                microVideo = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MotionPhotoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
