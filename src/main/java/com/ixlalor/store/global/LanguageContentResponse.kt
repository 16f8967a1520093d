/*
 * Holds a content string, a flag, a description and a placeholder list, and writes them to a
 * Parcel in a fixed order that the Parcel constructor reads back identically.
 * LanguageConfigResponse embeds these records inline in its own parcel data.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanguageContentResponse(
    @SerializedName("content") private var content: String?,
    @SerializedName("assable") private val assable: Boolean?,
    @SerializedName("description") private val description: String?,
    @SerializedName("placeholders") private var placeholders: List<String>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // Only assable needs an explicit presence marker, because writeString and readString carry
        // null strings themselves.
        if (assable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (assable) 1 else 0)
        }
        parcel.writeString(description)
        parcel.writeStringList(placeholders)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageContentResponse> {
        override fun createFromParcel(parcel: Parcel): LanguageContentResponse {
            return LanguageContentResponse(parcel)
        }

        override fun newArray(size: Int): Array<LanguageContentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
