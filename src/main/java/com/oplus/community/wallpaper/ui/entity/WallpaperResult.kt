/*
 * Parcelable result of picking a wallpaper: its content URI, its MIME type, and whether it is a
 * motion photo.
 */
package com.oplus.community.wallpaper.ui.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class WallpaperResult(
    val uri: Uri,
    val mimeType: String,
    val isMotionPhoto: Boolean
) : Parcelable {
    /**
     * Reads the URI, MIME type and flag in the order they are written. A null URI or MIME type
     * fails the not-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(WallpaperResult::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        // The boolean travels as an int, 1 for true and 0 for false. On reading, any non-zero
        // value becomes true.
        parcel.writeInt(if (isMotionPhoto) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperResult> {
        override fun createFromParcel(parcel: Parcel): WallpaperResult {
            return WallpaperResult(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperResult?> {
            return arrayOfNulls(size)
        }
    }
}
