package net.ixlalor.forums.dto

import android.os.Parcel
import android.os.Parcelable

data class CheckInfo(
    /**
     * User ID
     */
    val userId: Int,
    /**
     * The timestamp of the first sign-in
     */
    val firstCheckIn: Long,
    /**
     * The timestamp of the last sign-in
     */
    val lastCheckIn: Long,
    /**
     * Check-in streak count
     */
    val continuousCount: Int,
    /**
     * Check-in total days
     */
    val totalCount: Int,
    /**
     * Check-in time zone
     */
    val timeZone: String?,
    /**
     * The check-in day of the next medal
     */
    val nextMedalDay: Int,
    /**
     * Whether the user has checked in
     */
    val checkIn: Boolean
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeLong(firstCheckIn)
        parcel.writeLong(lastCheckIn)
        parcel.writeInt(continuousCount)
        parcel.writeInt(totalCount)
        // timeZone may be null; writeString accepts null and readString returns it unchanged.
        parcel.writeString(timeZone)
        parcel.writeInt(nextMedalDay)
        // Parcel has no boolean writer here, so checkIn travels as one byte, 1 or 0, and is read
        // back as any nonzero byte.
        parcel.writeByte(if (checkIn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator through the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CheckInfo> {
        override fun createFromParcel(parcel: Parcel): CheckInfo {
            return CheckInfo(parcel)
        }

        override fun newArray(size: Int): Array<CheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
