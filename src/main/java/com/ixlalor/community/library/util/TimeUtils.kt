/*
 * Splits a time span into hour-long slots labelled "HH:mm - HH:mm" in the device time zone, and
 * turns slot lists into label arrays. getTimeQuantums finds where the start day ends, splits the
 * span on either side of that point, and buildTimeQuantum writes each label. The formatters and
 * one Date object are shared and mutated. applyTimeZone sets the zone on the shared formatter, and
 * formatMillis overwrites the shared Date before each format.
 */
package com.ixlalor.community.library.util

import android.content.Context
import android.text.format.DateUtils
import com.ixlalor.community.library.feedback.entity.TimeQuantumEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

public object TimeUtils {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    /**
     * This is an alias of dateTimeFormat, so setting a time zone on either one changes both.
     */
    private val parseFormat = dateTimeFormat
    private val sharedDate = Date()

    fun getCountryCode(context: Context): String? =
        context.resources.configuration.locale.country


    fun getTimeQuantums(startMillis: Long, endMillis: Long): List<TimeQuantumEntity>? {
        val timeQuantums = ArrayList<TimeQuantumEntity>()
        // Non-positive or reversed bounds give an empty list, not null.
        if (startMillis <= 0 || endMillis <= 0 || endMillis < startMillis) {
            return timeQuantums
        }

        val timeZoneId = getTimeZoneId()
        val suffix = " 24:00"
        // The start day's date plus " 24:00" is rolled by the lenient parser to midnight at the
        // start of the next day. This instant caps the first day's slots.
        val dayEndMillis = parseToMillis(startMillis, timeZoneId, suffix)

        val isSameDay = isSameDay(startMillis, endMillis, timeZoneId)
        if (isSameDay) {
            val hourQuantums =
                splitIntoHourQuantums(startMillis, endMillis, dayEndMillis, timeZoneId)
            if (hourQuantums.isNullOrEmpty()) {
                return timeQuantums
            }

            timeQuantums.addAll(hourQuantums)
        } else {
            // Across midnight the span is cut at dayEndMillis, so no slot straddles the day
            // boundary. The second part runs from that midnight to endMillis in hour steps.
            val firstQuantum =
                splitIntoHourQuantums(startMillis, dayEndMillis, dayEndMillis, timeZoneId)
            val lastQuantum =
                splitIntoHourQuantums(dayEndMillis, endMillis, dayEndMillis, timeZoneId)
            if (!firstQuantum.isNullOrEmpty()) {
                timeQuantums.addAll(firstQuantum)
            }

            if (!lastQuantum.isNullOrEmpty()) {
                timeQuantums.addAll(lastQuantum)
            }
        }

        return timeQuantums
    }

    private fun isSameDay(startMillis: Long, endMillis: Long, timeZoneId: String): Boolean {
        val dateFormat = applyTimeZone(dateFormat, timeZoneId)
        val startDateString = formatMillis(sharedDate, dateFormat, startMillis)
        val endDateString = formatMillis(sharedDate, dateFormat, endMillis)
        return startDateString == endDateString
    }

    private fun splitIntoHourQuantums(startMillis: Long, endMillis: Long, dayEndMillis: Long, timeZoneId: String): List<TimeQuantumEntity>? {
        // Returning null here is absorbed by the isNullOrEmpty checks in getTimeQuantums.
        if (startMillis <= 0 || endMillis <= 0 || endMillis < startMillis) {
            return null
        }

        val timeQuantums = ArrayList<TimeQuantumEntity>()
        val localTimeFormat = applyTimeZone(timeFormat, timeZoneId)

        val builder = StringBuilder()
        var currentStart = startMillis
        var remainingTime: Long
        do {
            remainingTime = endMillis - currentStart
            // Example: 10:00 to 12:30 gives 10:00 - 11:00 and 11:00 - 12:00, then stops with 30
            // minutes left.
            if (remainingTime >= DateUtils.HOUR_IN_MILLIS) {
                val currentEndMillis = currentStart + DateUtils.HOUR_IN_MILLIS
                timeQuantums.add(buildTimeQuantum(localTimeFormat, currentStart, currentEndMillis, dayEndMillis, builder, timeZoneId))
                // The builder is reused, so it is cleared after each label.
                builder.delete(0, builder.length)
                currentStart = currentEndMillis
            } else {
                break
            }
        } while (true)

        // A leftover part shorter than an hour becomes one last slot, here 12:00 - 12:30. An exact
        // fit leaves 0 and adds nothing.
        if (remainingTime in 1..(DateUtils.HOUR_IN_MILLIS - 1)) {
            timeQuantums.add(buildTimeQuantum(localTimeFormat, currentStart, endMillis, dayEndMillis, builder, timeZoneId))
        }

        return timeQuantums
    }

    private fun buildTimeQuantum(format: SimpleDateFormat,
                                 start: Long,
                                 end: Long,
                                 dayEnd: Long,
                                 builder: StringBuilder,
                                 timeZoneId: String): TimeQuantumEntity {
        val date = sharedDate
        val startTime = formatMillis(date, format, start)
        builder.append(startTime)
        builder.append(" - ")
        // A slot starting at 23:xx that reaches the day end would print 00:00, so it is shown as
        // 24:00 instead, for example 23:00 - 24:00.
        if (startTime.startsWith("23", false)) {
            if (end < dayEnd) {
                builder.append(formatMillis(date, format, end))
            } else {
                builder.append("24:00")
            }
        } else {
            builder.append(formatMillis(date, format, end))
        }

        val timeQuantum = builder.toString()
        return TimeQuantumEntity(start, end, timeQuantum, timeZoneId)
    }

    private fun parseToMillis(timeMillis: Long, timeZoneId: String, suffix: String): Long {
        val timeFormat = applyTimeZone(dateFormat, timeZoneId)
        val local24HourTime = formatMillis(sharedDate, timeFormat, timeMillis)
        val localTime = local24HourTime + suffix
        val dateFormat = applyTimeZone(parseFormat, timeZoneId)
        try {
            val date = dateFormat.parse(localTime)
            // The string is parsed in the same zone it was formatted in, so the result is that
            // zone's midnight.
            return date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // 0 signals a parse failure.
        return 0
    }

    private fun applyTimeZone(format: SimpleDateFormat, timeZoneId: String): SimpleDateFormat {
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        format.timeZone = timeZone
        return format
    }

    private fun formatMillis(date: Date, format: SimpleDateFormat, timeMillis: Long): String {
        // This overwrites the shared Date, so each format call must directly follow it.
        date.time = timeMillis
        return format.format(date)
    }

    public fun toStringArray(timeQuantums: List<TimeQuantumEntity>?): Array<String?>? {
        if (timeQuantums.isNullOrEmpty()) {
            return null
        }

        // There is one label per slot, in the list's order.
        val array = arrayOfNulls<String>(timeQuantums.size)
        for (i in array.indices) {
            array[i] = timeQuantums[i].timeQuantum
        }

        return array
    }

    fun getTimeZoneId(): String =
        TimeZone.getDefault().id
}
