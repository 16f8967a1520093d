/*
 * Holds one nullable url string, mapped from the JSON key "url" by Gson. It is passed through
 * Parcels as that one string, and creation from a Parcel goes through CREATOR to the Parcel
 * constructor.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *  "url": "http://www.baidu.com" //链接地址
 */
data class JsLinkData(
    @SerializedName("url")
    val url: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JsLinkData> {
        override fun createFromParcel(parcel: Parcel): JsLinkData {
            return JsLinkData(parcel)
        }

        override fun newArray(size: Int): Array<JsLinkData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the single string that writeToParcel stored. A null url is preserved.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
