/*
 * Parcelable pair of a circle id and its exit time; writeToParcel and createFromParcel must keep
 * the same field order, circleId then exitCircleTime, or the two values swap.
 */
package com.oplus.community.database.model

import android.os.Parcel
import android.os.Parcelable

data class CircleFollowingBean(val circleId: Long, val exitCircleTime: Long) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CircleFollowingBean> {
        override fun createFromParcel(parcel: Parcel): CircleFollowingBean {
            return CircleFollowingBean(
                circleId = parcel.readLong(),
                exitCircleTime = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CircleFollowingBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(circleId)
        dest.writeLong(exitCircleTime)
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int = 0
}
