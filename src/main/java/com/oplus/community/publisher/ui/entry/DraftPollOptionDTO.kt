/*
 * Holds a poll option's id and sort position under the JSON keys "id" and "sort", and parcels them
 * as a long followed by an int.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DraftPollOptionDTO(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("sort") var sort: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftPollOptionDTO> = DraftPollOptionCreator()
    }

    class DraftPollOptionCreator : Parcelable.Creator<DraftPollOptionDTO> {
        /**
         * Reads in the order writeToParcel wrote. DraftResultDTO also calls this partway through
         * its own parcel, so it must consume exactly these two values.
         */
        override fun createFromParcel(parcel: Parcel): DraftPollOptionDTO {
            val id = parcel.readLong()
            val sort = parcel.readInt()
            return DraftPollOptionDTO(id, sort)
        }

        override fun newArray(size: Int): Array<DraftPollOptionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
