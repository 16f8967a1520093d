/*
 * Holds the index of a focused item plus a start/end cursor range and carries them through a
 * Parcel. The two update methods overwrite the fields in place and log the new values.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable
import com.dalreren.perftest.Logger

/**
 * Until an update call sets them, index stays -1 and start and end stay 0.
 */
data class FocusInfo(
    var index: Int = -1,
    var start: Int = 0,
    var end: Int = 0,
) : Parcelable {

    fun updateCursorPos(start: Int, end: Int) {
        this.start = start
        this.end = end
        Logger.d("FocusInfo", "updateCursorPos -> $start $end")
    }

    fun updateInfo(index: Int, start: Int, end: Int) {
        this.index = index
        this.start = start
        this.end = end
        Logger.d("FocusInfo", "updateInfo -> $index $start $end")
    }

    /**
     * Fields are written as index, start, end; createFromParcel reads them back by position in
     * that same order, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(start)
        parcel.writeInt(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FocusInfo> {
        override fun createFromParcel(parcel: Parcel): FocusInfo {
            return FocusInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FocusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
