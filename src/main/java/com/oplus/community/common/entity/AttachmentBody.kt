/*
 * Pairs an attachment id with a numeric type for Gson under the keys id and type, and parcels them
 * as a long then an int, the order createFromParcel reads back.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachmentBody(
    @SerializedName("id") private val id: Long,
    @SerializedName("type") private val type: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeLong(id)
            writeInt(type)
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentBody> {
            override fun createFromParcel(parcel: Parcel): AttachmentBody = AttachmentBody(
                parcel.readLong(),
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<AttachmentBody?> = arrayOfNulls(size)
        }

        /**
         * Builds a body with type fixed at 1; createType2 differs only in using 2, so callers pick
         * by method rather than by the raw number.
         */
        fun createType1(id: Long) = AttachmentBody(id, 1)

        fun createType2(id: Long) = AttachmentBody(id, 2)
    }
}
