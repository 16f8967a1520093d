/*
 * Holds an image style, an image URL and a selected flag parsed by Gson, and can be passed through
 * a Parcel. Parcel does not store booleans directly in this code, so the flag is written as an int
 * and converted back when read.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleProductColorStyleResponse constructor(
    @SerializedName("imageStyle")
    private val imageStyle: String,
    @SerializedName("imageUrl")
    private val imageUrl: String,
    @SerializedName("selected")
    private val selected: Boolean,
) : Parcelable {
    /**
     * The two strings are read with !!, so a null in either position throws. Any non-zero int
     * reads back as selected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageStyle)
        parcel.writeString(imageUrl)
        // true is written as 1 and false as 0, matching the non-zero test used when reading.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ModuleProductColorStyleResponse::class.java) return false

        other as ModuleProductColorStyleResponse

        if (imageStyle != other.imageStyle) return false
        if (imageUrl != other.imageUrl) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // A selected item adds 1 in the last step and an unselected one adds 0; for example, the
        // result is 31 × (31 × style hash + URL hash) + 1.
        var result = imageStyle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ModuleProductColorStyleResponse> {
        override fun createFromParcel(parcel: Parcel): ModuleProductColorStyleResponse {
            return ModuleProductColorStyleResponse(parcel)
        }

        override fun newArray(size: Int): Array<ModuleProductColorStyleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
