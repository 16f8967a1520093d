/*
 * Holds a sticker config version that Gson maps to the JSON field "version" and that a Parcel
 * carries as a single int.
 */
package com.oplus.community.sticker.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerConfig(
    @field:SerializedName("version")
    val version: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerConfig> = object : Parcelable.Creator<StickerConfig> {
            // Reads back the one int written by writeToParcel; the two must stay in step.
            override fun createFromParcel(parcel: Parcel): StickerConfig {
                return StickerConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<StickerConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
