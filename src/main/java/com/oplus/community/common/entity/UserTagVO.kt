/*
 * Wraps an optional tag string that Gson parses and Parcels carry.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * User Tag Entity
 */
data class UserTagVO(
    @SerializedName("tag")
    val tag: String? = null
) : Parcelable {
    /**
     * readString returns null when null was written, so a missing tag survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTagVO> {
        override fun createFromParcel(parcel: Parcel): UserTagVO {
            return UserTagVO(parcel)
        }

        override fun newArray(size: Int): Array<UserTagVO?> {
            return arrayOfNulls(size)
        }
    }
}
