/*
 * Wraps an assable flag and a TradeInDescResponse, mapped from JSON by Gson. Each nullable field
 * gets a 0/1 presence marker in the Parcel. The nested object writes its two string lists directly
 * after its marker rather than as a separate Parcelable entry.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInDiscountDescResponse(
    @SerializedName("assable")
    val assable: Boolean?,
    @SerializedName("data")
    val data: TradeInDescResponse?
) : Parcelable {
    /**
     * The nested object is built through TradeInDescResponse.CREATOR only when its marker is
     * non-zero, so its read position follows the flag fields exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else TradeInDescResponse.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (assable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (assable) 1 else 0)
            }
            if (data == null) writeInt(0) else {
                writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TradeInDiscountDescResponse> {
        override fun createFromParcel(parcel: Parcel) = TradeInDiscountDescResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TradeInDiscountDescResponse>(size)
    }
}
