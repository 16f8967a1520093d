/*
 * Holds an optional dialog title and message, with the message mapped from the JSON key "content"
 * by Gson, and parcels them as two nullable strings.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Dialog content, usually show title and content message
 *
 * @property title title of message
 * @property message content message
 */
data class DialogContent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val message: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogContent> = object : Parcelable.Creator<DialogContent> {
            override fun createFromParcel(parcel: Parcel): DialogContent {
                // The strings are read in the same order writeToParcel writes them; swapping the
                // reads would swap title and message.
                return DialogContent(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<DialogContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
