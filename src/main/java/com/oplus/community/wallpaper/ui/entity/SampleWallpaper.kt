/*
 * Parcelable sample image made of a watermark id and an image URL. Gson maps them from the
 * server's watermarkId and image fields.
 */
package com.oplus.community.wallpaper.ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SampleWallpaper(
    @SerializedName("watermarkId")
    val watermark: Long,
    @SerializedName("image")
    val url: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(watermark)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SampleWallpaper> {
        override fun createFromParcel(parcel: Parcel): SampleWallpaper {
            // Reads the long and then the string, the same order writeToParcel uses. A null string
            // throws here because url is non-null.
            return SampleWallpaper(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SampleWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
