/*
 * Holds a city, PIN code and state parsed from JSON by Gson through the serialized names, and
 * flattens them into a Parcel for passing between Android components; CREATOR rebuilds the object
 * from the same field order.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PinCodeResponse(
    @SerializedName("cityName")
    val cityName: String,

    @SerializedName("pinCode")
    val pinCode: String,

    @SerializedName("stateName")
    val stateName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        parcel.writeString(pinCode)
        parcel.writeString(stateName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PinCodeResponse> {
        /**
         * Reads the strings in the order writeToParcel wrote them; each !! throws if a slot holds
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = PinCodeResponse(
            cityName = parcel.readString()!!,
            pinCode = parcel.readString()!!,
            stateName = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PinCodeResponse?>(size)
    }
}
