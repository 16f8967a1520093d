/*
 * Holds two lists of strings and writes them to a Parcel in field order; PriceContentResponse
 * nests this data inline after its own presence marker.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceMap(
    @SerializedName("priceInBehindList") private val priceInBehindList: List<String>?,
    @SerializedName("priceSpaceList") private val priceSpaceList: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(priceInBehindList)
        parcel.writeStringList(priceSpaceList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceMap> {
        override fun createFromParcel(parcel: Parcel): PriceMap {
            return PriceMap(parcel)
        }

        override fun newArray(size: Int): Array<PriceMap?> {
            return arrayOfNulls(size)
        }
    }
}
