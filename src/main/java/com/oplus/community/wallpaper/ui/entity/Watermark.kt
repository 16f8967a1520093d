/*
 * Parcelable watermark option from the server: an id, a mark link, a thumbnail, and two floats h
 * and y. All are written and read in declaration order.
 */
package com.oplus.community.wallpaper.ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Watermark(
    @SerializedName("id")
    val id: Long,
    @SerializedName("mark")
    val link: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("h")
    val h: Float,
    @SerializedName("y")
    val y: Float
) : Parcelable {
    /**
     * Both strings are non-null, so a parcel that holds null for either one throws while being
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat()
    )

    /**
     * The order long, string, string, float, float must match the constructor above. Otherwise
     * later fields shift and are read as the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(link)
        parcel.writeString(thumbnail)
        parcel.writeFloat(h)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Watermark> {
        override fun createFromParcel(parcel: Parcel): Watermark {
            return Watermark(parcel)
        }

        override fun newArray(size: Int): Array<Watermark?> {
            return arrayOfNulls(size)
        }
    }
}
