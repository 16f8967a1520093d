package net.ixlalor.forums.util

import java.util.Calendar
import java.util.TimeZone

object CalendarUtils {

    /**
     * Millis of the start (00:00:00.000) of the day holding [timeMillis], in [timeZone] (the
     * device's zone when null).
     */
    @JvmStatic
    fun getDayStartMillis(timeMillis: Long, timeZone: TimeZone?): Long {
        val calendar = if (timeZone != null) Calendar.getInstance(timeZone) else Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** Adds the day start of each of [times] to [dayStarts]; a null list adds nothing. */
    @JvmStatic
    fun addDayStartTimes(times: List<Long>?, dayStarts: MutableSet<Long>, timeZone: TimeZone?) {
        times?.forEach { dayStarts.add(getDayStartMillis(it, timeZone)) }
    }
}
