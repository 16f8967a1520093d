/*
 * Holds one day of a sign-in record, filled from JSON through Gson field names and passed between
 * components as a Parcelable. setToday marks the entry as today when its yyyyMMdd date matches the
 * device date. displayDate then shows the supplied label instead of the formatted date.
 * writeToParcel and CREATOR must read and write fields in the same order.
 */
package com.oplus.reward.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date

data class RecordDetailsDTO(
    @SerializedName("date")
    private val date: String?,
    @SerializedName("signType")
    private val signType: Int,
    @SerializedName("receiveCredit")
    private val receiveCredit: Int,
    @SerializedName("receiveGrowthValue")
    private val receiveGrowthValue: String?,
    var isToday: Boolean,
    private var today: String?
) : Parcelable {

    @SuppressLint("SimpleDateFormat")
    private fun isDateToday(): Boolean {
        // Uses the device's current local date, so the date field must hold exactly the yyyyMMdd
        // pattern to match.
        val currentDate = SimpleDateFormat("yyyyMMdd").format(Date())
        return currentDate == date
    }

    /**
     * currDate is kept only for today's entry; other entries clear it, so displayDate falls back
     * to the formatted date.
     */
    fun setToday(currDate: String?) {
        if (isDateToday()) {
            isToday = true
            today = currDate
        } else {
            isToday = false
            today = null
        }
    }

    // Prefers the "today" label; otherwise reformats the yyyyMMdd date as M.dd.
    val displayDate: String?
        @SuppressLint("SimpleDateFormat")
        get() {
            if (!today.isNullOrEmpty()) {
                return today
            }

            if (date.isNullOrEmpty()) {
                return null
            }

            // A null parse result becomes 0 and then yields null. A date with month 3 and day 5
            // becomes "3.05", because M is not padded but dd is.
            val mills: Long = SimpleDateFormat("yyyyMMdd").parse(date)?.time ?: 0
            return if (mills == 0L) {
                null
            } else {
                SimpleDateFormat("M.dd").format(Date(mills))
            }
        }

    fun isUnsigned(): Boolean {
        // Only signType 0 counts as unsigned; every other value is treated as signed.
        return signType == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(signType)
        parcel.writeInt(receiveCredit)
        parcel.writeString(receiveGrowthValue)
        // The boolean is written as 1 or 0, and CREATOR reads it back as != 0.
        parcel.writeInt(if (isToday) 1 else 0)
        parcel.writeString(today)
    }

    companion object CREATOR : Parcelable.Creator<RecordDetailsDTO> {
        /**
         * Fields are read in the order writeToParcel wrote them; changing one side alone shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): RecordDetailsDTO {
            return RecordDetailsDTO(
                date = parcel.readString(),
                signType = parcel.readInt(),
                receiveCredit = parcel.readInt(),
                receiveGrowthValue = parcel.readString(),
                isToday = parcel.readInt() != 0,
                today = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
