/*
 * Holds a title, an optional list of StepResponse steps and several terms and confirmation
 * strings, and writes them to a Parcel in declaration order. The step list is written as a
 * presence marker, a count and then each step's own parcel data. The constructor rebuilds the list
 * by calling StepResponse.CREATOR once per counted step.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProcessResponse(
    @SerializedName("title") private var title: String? = "",
    @SerializedName("stepList") private var stepList: ArrayList<StepResponse>? = null,
    @SerializedName("termsText") private var termsText: String? = "",
    @SerializedName("termsLinkText") private var termsLinkText: String? = "",
    @SerializedName("termsLinkUrl") private var termsLinkUrl: String? = "",
    @SerializedName("confirmText") private var confirmText: String? = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // count comes straight from the parcel, so it must equal the number of steps written,
            // or every later string read shifts position.
            val count = parcel.readInt()
            val list = ArrayList<StepResponse>(count)
            repeat(count) {
                val value = StepResponse.CREATOR.createFromParcel(parcel)
                list.add(value)
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (stepList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // stepList is a var property, so it is not smart-cast after the null check and is
            // dereferenced with !!.
            parcel.writeInt(stepList!!.size)
            stepList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(termsText)
        parcel.writeString(termsLinkText)
        parcel.writeString(termsLinkUrl)
        parcel.writeString(confirmText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcessResponse> {
        override fun createFromParcel(parcel: Parcel): ProcessResponse {
            return ProcessResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProcessResponse?> {
            return arrayOfNulls(size)
        }
    }

}
