/*
 * Pairs a title with a text, mapped from JSON by Gson and Parcelled as two strings in field order.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The default values apply only when Kotlin code leaves out arguments; the Parcel constructor
 * always passes both strings it reads back, and either may be null.
 */
data class StepResponse(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("text")
    val text: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StepResponse> {
        override fun createFromParcel(parcel: Parcel) = StepResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StepResponse>(size)
    }
}
