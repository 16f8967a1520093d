/*
 * Formats epoch-millisecond timestamps as US-locale date strings, and splits millisecond durations
 * into days and two-digit hour, minute and second fields.
 */
package com.dalreren.perftest

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

    private val couponsDateFormat = SimpleDateFormat("MM.dd", Locale.US)
    private val commonDateFormat = SimpleDateFormat("dd MMM.yyyy", Locale.US)
    private val dateTimeFormat = SimpleDateFormat("dd MMM HH:mm", Locale.US)
    private val isoDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.US)

    /**
     * A null timestamp gives an empty string instead of a formatted date.
     */
    fun formatCommonDate(timestamp: Long?): String {
        return timestamp?.let {
            commonDateFormat.format(Date(timestamp))
        } ?: ""
    }

    fun formatCouponDate(timestamp: Long?): String {
        return timestamp?.let {
            couponsDateFormat.format(Date(timestamp))
        } ?: ""
    }

    /**
     * Whole days, truncated: 90,000,000 ms is 90,000 s, which gives "1".
     */
    fun toDays(time: Long): String {
        return (time / 1000 / 86400).toString()
    }

    fun formatHours(time: Long): String {
        val totalSeconds = time / 1000
        // Hours left after whole days: 90,000 s % 86,400 = 3,600, and 3,600 / 3,600 = 1, which
        // gives "01".
        val hours = totalSeconds % 86400 / 3600
        return if (hours < 10) {
            "0$hours"
        } else {
            hours.toString()
        }
    }

    fun formatMinutes(time: Long): String {
        val totalSeconds = time / 1000
        // Minutes within the hour: 3,725 s % 3,600 = 125, and 125 / 60 = 2, which gives "02".
        val minutes = totalSeconds % 86400 % 3600 / 60
        return if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }
    }

    fun formatSeconds(time: Long): String {
        val totalSeconds = time / 1000
        // Seconds within the minute: 3,725 % 60 = 5, which gives "05".
        val second = totalSeconds % 86400 % 3600 % 60
        return if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
    }
}
