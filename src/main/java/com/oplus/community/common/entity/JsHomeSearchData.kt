/*
 * Holds a nullable "state" string mapped from JSON by Gson and moves it through Parcels as one
 * string. It also offers a check for the literal value "0".
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JsHomeSearchData(
    @SerializedName("state")
    val state: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JsHomeSearchData> {
        override fun createFromParcel(parcel: Parcel): JsHomeSearchData {
            return JsHomeSearchData(parcel)
        }

        override fun newArray(size: Int): Array<JsHomeSearchData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    /**
     * Puts the literal first, so a null state gives false without a null check. Equality is exact,
     * so "00" or " 0" also give false.
     */
    fun isStateZero(): Boolean = "0" == state

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }
}
