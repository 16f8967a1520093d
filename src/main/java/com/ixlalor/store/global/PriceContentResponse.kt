/*
 * Wraps a flag and an optional PriceMap for Parcel transport, writing each behind an int presence
 * marker so the Parcel constructor knows whether to read the value that follows.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceContentResponse(
    @SerializedName("assable") private val assable: Boolean?,
    @SerializedName("data") private val data: PriceMap?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PriceMap.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (assable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (assable) 1 else 0)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested map is written inline, with no length prefix of its own.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceContentResponse> {
        override fun createFromParcel(parcel: Parcel): PriceContentResponse {
            return PriceContentResponse(parcel)
        }

        override fun newArray(size: Int): Array<PriceContentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
