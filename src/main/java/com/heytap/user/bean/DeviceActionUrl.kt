/*
 * Pairs two link strings that Gson parses from the linkUrl and devicesUrl keys and makes them
 * parcelable. Both strings are written and read in the same order, linkUrl first.
 */
package com.heytap.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceActionUrl(
    @SerializedName("linkUrl")
    private val linkUrl: String,
    @SerializedName("devicesUrl")
    private val devicesUrl: String
) : Parcelable {
    /**
     * Both reads are forced non-null with !!, so a null string in the parcel throws here instead
     * of producing an instance.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkUrl)
        parcel.writeString(devicesUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceActionUrl> {
        override fun createFromParcel(parcel: Parcel): DeviceActionUrl {
            return DeviceActionUrl(parcel)
        }

        override fun newArray(size: Int): Array<DeviceActionUrl?> {
            return arrayOfNulls(size)
        }
    }
}
