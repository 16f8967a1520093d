/*
 * Holds one key, type and value triple, all typed as non-null strings, filled by Gson from JSON.
 * It is parceled as three strings in that order. JsIntentData and JsPathData embed it in their
 * extras lists.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * intent附加参数的传输对象
 */
data class JsIntentExtra(
    @SerializedName("key")
    val key: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<JsIntentExtra> {
        override fun createFromParcel(parcel: Parcel): JsIntentExtra {
            return JsIntentExtra(parcel)
        }

        override fun newArray(size: Int): Array<JsIntentExtra?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Expects the three strings that writeToParcel stored, in the same order. If any read returns
     * null, the !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
