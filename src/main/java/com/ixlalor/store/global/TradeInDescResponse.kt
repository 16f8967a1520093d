/*
 * Keeps two lists of description strings, mapped from JSON by Gson, and Parcels them in field
 * order with the platform's string list helpers.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInDescResponse(
    @SerializedName("commonDesc")
    val commonDesc: ArrayList<String>?,
    @SerializedName("discountDesc")
    val discountDesc: ArrayList<String>?
) : Parcelable {

    /**
     * createStringArrayList returns null when writeStringList was given null, so a null list
     * survives the round trip without a separate marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(commonDesc)
        parcel.writeStringList(discountDesc)
    }

    companion object CREATOR : Parcelable.Creator<TradeInDescResponse> {
        override fun createFromParcel(parcel: Parcel) = TradeInDescResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TradeInDescResponse>(size)
    }
}
