/*
 * Wraps an assable flag and a ProcessResponse, mapped from JSON by Gson. It Parcels them with the
 * same marker layout as the other wrappers: a presence marker, then either the flag value or the
 * nested object's own fields.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInProcessResponse(
    @SerializedName("assable")
    val assable: Boolean?,
    @SerializedName("data")
    val data: ProcessResponse?
) : Parcelable {
    /**
     * When the object marker is 0 nothing more is read, which keeps the reader aligned with a
     * writer that skipped data.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ProcessResponse.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (assable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (assable) 1 else 0)
            }
            // The nested data is written inline after its 1 marker and must be read back by
            // ProcessResponse.CREATOR at that same position.
            if (data == null) writeInt(0) else {
                writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TradeInProcessResponse> {
        override fun createFromParcel(parcel: Parcel) = TradeInProcessResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TradeInProcessResponse>(size)
    }
}
