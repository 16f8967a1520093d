/*
 * Holds one answer option for a Question, an uid and a title, and is Parcelled as two strings in
 * field order; Question reads these items back through CREATOR inside its own list loop.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Responses(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(),parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run { writeString(uid); writeString(title) }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Responses> {
        override fun createFromParcel(parcel: Parcel) = Responses(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Responses>(size)
    }
}
