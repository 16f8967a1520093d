/*
 * Describes one sticker: its id, name, the file names and URLs of the full image and the preview,
 * and a sort key. Gson maps it from JSON fields such as "originalImage", and it also travels
 * through a Parcel.
 */
package com.oplus.community.sticker.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerInfo(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("originalImageFileName")
    val stickerFileName: String,
    @field:SerializedName("previewImageFileName")
    val previewFileName: String,
    @field:SerializedName("originalImage")
    val stickerUrl: String,
    @field:SerializedName("previewImage")
    val previewUrl: String,
    @field:SerializedName("sort")
    val sort: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here defines the parcel layout; createFromParcel must read the same seven values
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(stickerFileName)
        parcel.writeString(previewFileName)
        parcel.writeString(stickerUrl)
        parcel.writeString(previewUrl)
        parcel.writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerInfo> = object : Parcelable.Creator<StickerInfo> {
            override fun createFromParcel(parcel: Parcel): StickerInfo {
                // Each string is non-null asserted, so a parcel holding a null string makes this
                // throw a NullPointerException instead of building a StickerInfo.
                return StickerInfo(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<StickerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
