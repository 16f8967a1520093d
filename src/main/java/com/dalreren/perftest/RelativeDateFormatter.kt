/*
 * Turns epoch-millisecond times into localized text for drafts, medals, points, chats and message
 * lists. Each method either picks a cached ICU formatter, with the 12- or 24-hour variant read
 * from the device setting on every call, or builds relative phrases with
 * RelativeDateTimeFormatter. Day and year checks compare Julian days or calendar years of
 * GregorianCalendars in the default zone. The cached formatters keep their own zone, so
 * updateTimeZone must run after the default zone changes for their output to match those checks.
 */
package com.dalreren.perftest

import android.content.Context
import android.icu.text.DateFormat
import android.icu.text.RelativeDateTimeFormatter
import android.icu.util.Calendar
import android.icu.util.GregorianCalendar
import android.icu.util.TimeZone
import com.oplus.community.common.utils.toLocalDate
import com.oplus.community.resources.R
import java.time.Month
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 基于本地化工具提供相对时间格式化
 */
abstract class RelativeDateFormatter(private val local: Locale) : DateFormats {

    /**
     * With showHours false, the hour-less year-month-day or month-day pattern is used and the
     * 24-hour setting is ignored.
     */
    private fun formatGeneralDateTime(time: Long, now: Long, showHours: Boolean = true): String {
        // The year is shown only when time and now fall in different calendar years.
        return getDateFormat(!isSameYear(time, now), showHours).format(Date(time))
    }

    /**
     * Callers pass only times from 60 seconds to under an hour before now, so the truncated count
     * runs 1 to 59; 150 000 ms gives 2.
     */
    private fun formatRelativeMinutes(time: Long, now: Long): String {
        return relativeFormatter.format(
            TimeUnit.MILLISECONDS.toMinutes(abs(now - time)).toDouble(),
            RelativeDateTimeFormatter.Direction.LAST,
            RelativeDateTimeFormatter.RelativeUnit.MINUTES
        )
    }

    /**
     * Combines the localized today word with an hour-minute time, 12- or 24-hour per the device
     * setting, then capitalizes the first letter.
     */
    private fun formatTodayDateTime(time: Long): String {
        val today = relativeFormatter.format(
            RelativeDateTimeFormatter.Direction.THIS,
            RelativeDateTimeFormatter.AbsoluteUnit.DAY
        )

        val realApp = CurrentActivityHolder.getInstance().realApplication
        val timeFormat = if (android.text.format.DateFormat.is24HourFormat(realApp)) {
            time24h.format(Date(time))
        } else {
            time12h.format(Date(time))
        }
        val result = relativeFormatter.combineDateAndTime(today, timeFormat)

        // 组合后的文案首字母转换为大写
        return capitalizeFirst(result).orEmpty().ifEmpty {
            // capitalizeFirst gives null for text of one character or on error, so the combined
            // text is then returned unchanged.
            result
        }
    }

    /**
     * Built once per instance for local; in the skeletons, y adds the year, h or H picks the 12-
     * or 24-hour clock, and s adds seconds.
     */
    private val fullDateTime12h = DateFormat.getInstanceForSkeleton("MMMdyhmm", local)
    private val fullDateTime24h = DateFormat.getInstanceForSkeleton("MMMdyHmm", local)
    private val dateTime12h = DateFormat.getInstanceForSkeleton("MMMdhmm", local)
    private val dateTime24h = DateFormat.getInstanceForSkeleton("MMMdHmm", local)
    /**
     * These three take no locale argument, so ICU builds them for the default locale rather than
     * local.
     */
    private val yearMonthDay = DateFormat.getPatternInstance(DateFormat.YEAR_ABBR_MONTH_DAY)
    private val monthDay = DateFormat.getPatternInstance(DateFormat.ABBR_MONTH_DAY)
    private val yearMonth = DateFormat.getPatternInstance(DateFormat.YEAR_ABBR_MONTH)
    private val fullDateTimeSeconds12h = DateFormat.getInstanceForSkeleton("MMMdyhmms", local)
    private val fullDateTimeSeconds24h = DateFormat.getInstanceForSkeleton("MMMdyHmms", local)
    private val time12h = DateFormat.getInstanceForSkeleton("hm", local)
    private val time24h = DateFormat.getInstanceForSkeleton("Hm", local)
    private val relativeFormatter = RelativeDateTimeFormatter.getInstance(local)

    /**
     * Picks one of four timed formats by year and clock setting, or one of two date-only ones by
     * year; showYear false on a 24-hour device gives dateTime24h.
     */
    private fun getDateFormat(showYear: Boolean, showHours: Boolean): DateFormat {
        return if (showHours) {
            val realApp = CurrentActivityHolder.getInstance().realApplication
            if (android.text.format.DateFormat.is24HourFormat(realApp)) {
                if (showYear) fullDateTime24h else dateTime24h
            } else {
                if (showYear) fullDateTime12h else dateTime12h
            }
        } else {
            if (showYear) yearMonthDay else monthDay
        }
    }

    /**
     * 首字母大写
     */
    private fun capitalizeFirst(result: String?): String? {
        // Only the first character is uppercased with Locale.ROOT; replaceFirst hits index 0
        // because that character starts the text, so "today, 9:30" becomes "Today, 9:30".
        return try {
            result?.let {
                if (it.isEmpty() || it.length <= 1) return null
                val oldStr = it.subSequence(0, 1).toString()
                val newStr = oldStr.uppercase(Locale.ROOT)
                it.replaceFirst(oldStr, newStr)
            }
        } catch (e: Exception) {
            Logger5.e("", "error")
            null
        }
    }

    override fun formatDraftsCreateDateTime(context: Context, time: Long): CharSequence {
        return getDateFormat(true, true).format(Date(time))
    }

    /**
     * Compared against the system clock; the year appears only for other years, and no time is
     * shown.
     */
    override fun formatDraftsDeleteDateTime(context: Context, time: Long): CharSequence {
        return formatGeneralDateTime(time, System.currentTimeMillis(), false)
    }

    override fun formatMedalDateTime(time: Long): CharSequence {
        return yearMonthDay.format(Date(time))
    }

    /**
     * Always shows the year and seconds, with the clock style from the device setting.
     */
    override fun formatPointsDateTime(time: Long): CharSequence {
        val realApp = CurrentActivityHolder.getInstance().realApplication
        return if (android.text.format.DateFormat.is24HourFormat(realApp)) {
            fullDateTimeSeconds24h.format(Date(time))
        } else {
            fullDateTimeSeconds12h.format(Date(time))
        }
    }

    /**
     * 当年显示当前月份全称，否则显示年月
     */
    override fun formatPointsLabel(time: Long): CharSequence {
        // This year shows the entry's month name, others show year and month.
        if (isSameYear(time, System.currentTimeMillis())) {
            // Gives the full month name in local, for example March in an English locale.
            return Month.of(Date(time).toLocalDate().monthValue).getDisplayName(TextStyle.FULL, local)
        }
        return yearMonth.format(Date(time))
    }

    override fun formatRecommendedDateTime(time: Long): CharSequence {
        return monthDay.format(Date(time))
    }

    override fun updateTimeZone() {
        // All eleven DateFormat fields are reset; relativeFormatter is left alone because it
        // formats quantities, not instants.
        TimeZone.getDefault().let {
            fullDateTime12h.timeZone = it
            fullDateTime24h.timeZone = it
            dateTime12h.timeZone = it
            dateTime24h.timeZone = it
            yearMonthDay.timeZone = it
            monthDay.timeZone = it
            yearMonth.timeZone = it
            fullDateTimeSeconds12h.timeZone = it
            fullDateTimeSeconds24h.timeZone = it
            time12h.timeZone = it
            time24h.timeZone = it
        }
    }

    @Suppress("MagicNumber")
    override fun formatChatDateTime(time: Long, now: Long): CharSequence {
        // A time on the same day, even a later one, gets today plus the time; otherwise month, day
        // and time, with the year only when it differs.
        return if (isSameDayInZone(time, now)) {
            formatTodayDateTime(time)
        } else {
            formatGeneralDateTime(time, now)
        }
    }

    /**
     * 消息列表时间
     *
     * ·1分钟内：当前时间文案
     * ·1小时内：相对分钟
     * ·当天：今天+时间
     * ·前一天：昨天+时间
     * ·7天内：“N天前”
     * ·当年：月日
     * ·非当年：“N年前”
     */
    @Suppress("MagicNumber")
    override fun formatMessageDateTime(
        context: Context,
        time: Long,
        now: Long
    ): CharSequence {
        // Absolute difference in calendar days, not 24-hour spans; future times skip every
        // relative phrase.
        val diffDays = abs(diffZoneOffset(time, now))
        return if (time > now) {
            formatGeneralDateTime(time, now)
        } else {
            val diffTime = now - time
            when {
                // The checks run in order, so a time 40 minutes before now reads as minutes ago
                // even when it fell before midnight.
                diffTime < TimeUnit.SECONDS.toMillis(60) -> {
                    context.getString(R.string.nova_community_time_now)
                }

                diffTime < TimeUnit.MINUTES.toMillis(60) -> {
                    formatRelativeMinutes(time, now)
                }

                isSameDayInZone(time, now) -> {
                    formatTodayDateTime(time)
                }

                // Yesterday plus the time; unlike the today branch, the result is not capitalized.
                diffDays == 1L -> {
                    relativeFormatter.format(
                        RelativeDateTimeFormatter.Direction.LAST,
                        RelativeDateTimeFormatter.AbsoluteUnit.DAY
                    ).let { day ->
                        val realApp = CurrentActivityHolder.getInstance().realApplication
                        val timeFormat = if (android.text.format.DateFormat.is24HourFormat(realApp)) {
                            time24h.format(Date(time))
                        } else {
                            time12h.format(Date(time))
                        }
                        relativeFormatter.combineDateAndTime(day, timeFormat)
                    }
                }

                // Covers 2 to 6 calendar days back, so six days back gives 6 days ago.
                diffDays < 7 -> {
                    relativeFormatter.format(
                        diffDays.toDouble(),
                        RelativeDateTimeFormatter.Direction.LAST,
                        RelativeDateTimeFormatter.RelativeUnit.DAYS
                    )
                }

                isSameYear(time, now) -> {
                    monthDay.format(Date(time))
                }

                else -> {
                    // Counts calendar years, so a time eight days before now but in the previous
                    // year already gives 1 year ago.
                    relativeFormatter.format(
                        diffYears(time, now).let { abs(it).toDouble() },
                        RelativeDateTimeFormatter.Direction.LAST,
                        RelativeDateTimeFormatter.RelativeUnit.YEARS
                    )
                }
            }
        }
    }

    @Suppress("MagicNumber")
    override fun formatRelativeDateTime(context: Context, time: Long, now: Long): CharSequence {
        return when {
            // Every branch requires time at or before now, so any future time falls through to the
            // general format.
            time <= now && now - time < TimeUnit.SECONDS.toMillis(60) -> {
                context.getString(R.string.nova_community_time_now)
            }

            time <= now && now - time < TimeUnit.MINUTES.toMillis(60) -> {
                formatRelativeMinutes(time, now)

            }

            time <= now && isSameDayInZone(time, now) -> {
                formatTodayDateTime(time)
            }

            else -> {
                // Covers earlier days and future times: month, day and time, with the year added
                // only for another year.
                formatGeneralDateTime(time, now)
            }
        }
    }

    /**
     * 是否同一年
     */
    protected fun isSameYear(oneMillis: Long, twoMillis: Long): Boolean {
        // Compares only the calendar year.
        return diffYears(oneMillis, twoMillis) == 0L
    }

    /**
     * 是否同一天
     */
    protected fun isSameDayInZone(oneMillis: Long, twoMillis: Long): Boolean {
        // Same day means the same Julian day in the default zone, so 23:59 and 00:01 of the next
        // day differ by 1.
        return diffZoneOffset(oneMillis, twoMillis) == 0L
    }

    /**
     * 获取年份差（time2 - time1）
     */
    protected fun diffYears(time1: Long, time2: Long): Long {
        val one = createCalendar(TimeZone.getDefault(), local, time1)
        val two = createCalendar(TimeZone.getDefault(), local, time2)
        return two.get(Calendar.YEAR) - one.get(Calendar.YEAR).toLong()
    }

    /**
     * 获取按儒略日计算的天数差（time2 - time1）
     */
    protected fun diffZoneOffset(
        time1: Long,
        time2: Long
    ) = (createCalendar(
        TimeZone.getDefault(),
        local,
        time2
    )[Calendar.JULIAN_DAY] - createCalendar(
        TimeZone.getDefault(),
        local,
        time1
    )[Calendar.JULIAN_DAY]).toLong()

    /**
     * A new calendar is made on every call, so no calendar state is shared between calls.
     */
    protected fun createCalendar(
        timeZone: TimeZone,
        locale: Locale,
        timeInMillis: Long
    ): Calendar {
        val calendar = GregorianCalendar(timeZone, locale)
        calendar.timeInMillis = timeInMillis
        return calendar
    }

    private companion object
}
