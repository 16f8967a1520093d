/*
 * Holds trade-in support data from JSON and parcels its three values in declaration order. Because
 * it is a data class, equals and hashCode are generated from those values.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInResponse(
    @SerializedName("desc")
    val desc: String?,

    @SerializedName("isSupport")
    val isSupport: Boolean,

    @SerializedName("priceText")
    val priceText: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        // The Boolean is stored as an int; the reader treats any nonzero value as true.
        parcel.writeInt(if (isSupport) 1 else 0)
        parcel.writeString(priceText)
    }

    companion object CREATOR : Parcelable.Creator<TradeInResponse> {
        override fun createFromParcel(parcel: Parcel): TradeInResponse {
            // Kotlin evaluates arguments left to right, so the reads happen in the same order as
            // the writes.
            return TradeInResponse(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TradeInResponse?> {
            return arrayOfNulls(size)
        }
    }
}
