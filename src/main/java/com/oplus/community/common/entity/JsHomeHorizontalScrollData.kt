/*
 * Holds one nullable string from the JSON key "state", mapped by Gson. It moves through Android
 * Parcels as that one string.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JsHomeHorizontalScrollData(
    @SerializedName("state")
    val state: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<JsHomeHorizontalScrollData> {
        override fun createFromParcel(parcel: Parcel): JsHomeHorizontalScrollData {
            return JsHomeHorizontalScrollData(parcel)
        }

        override fun newArray(size: Int): Array<JsHomeHorizontalScrollData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the one string that writeToParcel stored. A null state survives the round trip
     * because readString returns null for a written null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }
}
