/*
 * The same two-long Parcelable as CircleFollowingBean, but with private fields; the read order in
 * createFromParcel must match writeToParcel, circleId first, or the two values are swapped.
 */
package com.oplus.community.database.model

import android.os.Parcel
import android.os.Parcelable

data class CircleFollowingEntity(
    private val circleId: Long,
    private val exitCircleTime: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CircleFollowingEntity> {
        override fun createFromParcel(parcel: Parcel): CircleFollowingEntity {
            return CircleFollowingEntity(
                circleId = parcel.readLong(),
                exitCircleTime = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CircleFollowingEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both longs are written in the order createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(circleId)
        dest.writeLong(exitCircleTime)
    }

    override fun describeContents(): Int = 0
}
