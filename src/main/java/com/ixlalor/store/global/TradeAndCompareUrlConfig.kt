/*
 * Stores a type number and a url, mapped from JSON by Gson and Parcelled as an optional Int
 * followed by a string.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeAndCompareUrlConfig(
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("url")
    val url: String? = ""
) : Parcelable {
    /**
     * The presence marker is read first and the value only when the marker is non-zero, so type 5
     * travels as 1 then 5, and null as a lone 0, ahead of the url string.
     */
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null type is written as a single 0 marker; otherwise a 1 marker followed by the value
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeAndCompareUrlConfig> {
        override fun createFromParcel(parcel: Parcel) = TradeAndCompareUrlConfig(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TradeAndCompareUrlConfig>(size)
    }
}
