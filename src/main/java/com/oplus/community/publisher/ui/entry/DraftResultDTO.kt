/*
 * Holds a draft id with its poll option ids, mapped from the JSON keys "id" and "optionIds". It
 * parcels the id, a presence flag, a count and then each option inline. Options go through
 * DraftPollOptionDTO.writeToParcel rather than writeParcelable, so no class name is stored, and
 * the creator reads them back with DraftPollOptionDTO.CREATOR in the same order.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DraftResultDTO(
    @SerializedName("id") var draftId: Long = -1,
    @SerializedName("optionIds") var draftPollOptions: List<DraftPollOptionDTO>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(draftId)
        val draftPollOptions = this.draftPollOptions
        // A null list writes only flag 0, while an empty list writes flag 1 and count 0, so the
        // creator restores null and empty as different values.
        if (draftPollOptions == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(draftPollOptions.size)
        for (pollOption in draftPollOptions) {
            pollOption.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftResultDTO> = DraftResultCreator()
    }

    class DraftResultCreator : Parcelable.Creator<DraftResultDTO> {
        override fun createFromParcel(parcel: Parcel): DraftResultDTO {
            val draftId = parcel.readLong()
            val draftPollOptions = if (parcel.readInt() == 0) {
                null
            } else {
                val draftPollOptionsSize = parcel.readInt()
                ArrayList<DraftPollOptionDTO>(draftPollOptionsSize).apply {
                    repeat(draftPollOptionsSize) {
                        add(DraftPollOptionDTO.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return DraftResultDTO(draftId, draftPollOptions)
        }

        override fun newArray(size: Int): Array<DraftResultDTO?> {
            return arrayOfNulls(size)
        }
    }
}
