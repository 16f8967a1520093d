/*
 * Carries an assable flag and a list of DeviceResponse items, mapped from JSON by Gson and
 * Parcelled with a presence marker in front of each nullable field. The reader mirrors
 * writeToParcel step by step: the flag's marker and value, then the list's marker, its count and
 * each item through DeviceResponse.CREATOR.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradInDevicesResponse(
    @SerializedName("assable")
    val assable: Boolean?,
    @SerializedName("data")
    val data: ArrayList<DeviceResponse>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            ArrayList<DeviceResponse>().apply {
                for (i in 0 until parcel.readInt()) add(DeviceResponse.CREATOR.createFromParcel(parcel))
            }
        })

    /**
     * Inside parcel.run the writeInt calls go to the given parcel; a list of three items writes 1,
     * then 3, then the three items in list order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (assable == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (assable) 1 else 0)
        }
        if (data == null) writeInt(0) else {
            writeInt(1)
            writeInt(data.size)
            data.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TradInDevicesResponse> {
        override fun createFromParcel(parcel: Parcel) = TradInDevicesResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TradInDevicesResponse>(size)
    }

}
