/*
 * Check-in result read from JSON by Gson that can also be written to a Parcel. It holds the medal
 * earned, the next medal, check-in info, a list of Long records and an xp reward. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package net.ixlalor.forums.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckInData(
    @SerializedName("getMedal")
    val medal: Medal?,
    val nextMedal: Medal?,
    val checkInfo: CheckInfo?,
    val recordList: List<Long>?,
    val xpReward: Int
) : Parcelable {
    /**
     * Order must match writeToParcel: medal, nextMedal, checkInfo, records, then xpReward; any
     * mismatch scrambles the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Medal::class.java.classLoader),
        parcel.readParcelable(Medal::class.java.classLoader),
        parcel.readParcelable(CheckInfo::class.java.classLoader),
        ArrayList<Long>().apply {
            // readList fills this fresh list, so a recordList that was null when written comes
            // back empty, not null.
            parcel.readList(this, Long::class.java.classLoader)
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(medal, flags)
        parcel.writeParcelable(nextMedal, flags)
        parcel.writeParcelable(checkInfo, flags)
        parcel.writeList(recordList)
        parcel.writeInt(xpReward)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInData> {
        override fun createFromParcel(parcel: Parcel): CheckInData {
            return CheckInData(parcel)
        }

        override fun newArray(size: Int): Array<CheckInData?> {
            return arrayOfNulls(size)
        }
    }
}
