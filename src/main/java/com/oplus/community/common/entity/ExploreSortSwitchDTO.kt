package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Carries four on/off switch states for explore sorting: recommended, week, day and newest. Gson
 * reads them from JSON, and they are parcelled as ints in that fixed order.
 */
data class ExploreSortSwitchDTO(
    @SerializedName("recommended")
    val recommended: Boolean,  /* 推荐开关状态*/
    @SerializedName("week")
    val week: Boolean,  /*一周内开关状态*/
    @SerializedName("day")
    val day: Boolean,  /*一天内开关状态*/
    @SerializedName("newest")
    val newest: Boolean /*最新开关状态*/
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is stored as 1 for true and 0 for false; the reader treats any nonzero int
        // as true.
        dest.writeInt(if (recommended) 1 else 0)
        dest.writeInt(if (week) 1 else 0)
        dest.writeInt(if (day) 1 else 0)
        dest.writeInt(if (newest) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreSortSwitchDTO> = object : Parcelable.Creator<ExploreSortSwitchDTO> {
            override fun createFromParcel(parcel: Parcel): ExploreSortSwitchDTO {
                // The four reads are positional and must follow the same order as the writes, or
                // the switch states would be assigned to the wrong fields.
                return ExploreSortSwitchDTO(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ExploreSortSwitchDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
