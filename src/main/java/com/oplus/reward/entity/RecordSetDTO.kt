/*
 * Wraps a user's sign-in summary and its list of daily records, parsed from JSON and parcelled by
 * hand. The list is written as a presence flag, then a count, then each RecordDetailsDTO through
 * its own writeToParcel. createFromParcel reads that same sequence back.
 */
package com.oplus.reward.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecordSetDTO(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("today")
    private val today: String?,
    @SerializedName("continuousSignDays")
    private val continuousSignDays: Int,
    @SerializedName("userSignRecordList")
    val userSignRecordList: List<RecordDetailsDTO>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(today)
        parcel.writeInt(continuousSignDays)
        // Flag 0 marks a null list. An empty list writes 1 and size 0, so it reads back as an
        // empty list, not null.
        if (userSignRecordList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userSignRecordList.size)
            // Each item is written inline with the same flags, so its fields follow the count
            // directly.
            userSignRecordList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecordSetDTO> {
        override fun createFromParcel(parcel: Parcel): RecordSetDTO {
            return RecordSetDTO(
                uid = parcel.readLong(),
                today = parcel.readString(),
                continuousSignDays = parcel.readInt(),
                userSignRecordList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Items are written back to back after the size, without per-item markers.
                    val size = parcel.readInt()
                    // Capacity comes from the stored count. Each item must read exactly the fields
                    // it wrote, or every later item and field is misread.
                    val list = ArrayList<RecordDetailsDTO>(size)
                    repeat(size) {
                        list.add(RecordDetailsDTO.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<RecordSetDTO?> {
            return arrayOfNulls(size)
        }
    }
}
