/*
 * Carries whether a poll is being re-edited, together with the chosen time value, between screens
 * as a Parcelable of two ints.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable

/**
 * 时间选择需要传递的参数。
 * 如果是重新编辑投票，isReeditPoll 传 true。
 */
data class TimeSelectParams(val isReeditPoll: Boolean, val selectTime: Int) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TimeSelectParams> {
        override fun createFromParcel(parcel: Parcel): TimeSelectParams {
            // The boolean is stored as 1 or 0, and any nonzero value reads back as true. Fields
            // are read in the order they were written.
            val isReeditPoll = parcel.readInt() != 0
            val selectedTime = parcel.readInt()
            return TimeSelectParams(isReeditPoll, selectedTime)
        }

        override fun newArray(size: Int): Array<TimeSelectParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isReeditPoll) 1 else 0)
        parcel.writeInt(selectTime)
    }
}
