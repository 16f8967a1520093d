/*
 * Derives one day's display labels from a millisecond timestamp once, in init; a null time zone
 * leaves the formatters on the default zone.
 */
package net.ixlalor.forums.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class CheckInDay(val timestamp: Long, val timeZone: TimeZone?) {

    var dayOfWeek: String = ""
    var dayOfMonth: String = ""
    var isCheckIn: Boolean = false

    //设置是否需要播放动画
    var isNeedAnim: Boolean = false

    init {
        // Non-positive timestamps leave both labels empty and isCheckIn false.
        if (timestamp > 0) {
            //获取星期
            val simpleDateFormatWeek = SimpleDateFormat("E", Locale.US)
            timeZone?.let {
                simpleDateFormatWeek.timeZone = timeZone
            }

            val date = Date(timestamp)
            val dayOfWeekStr = simpleDateFormatWeek.format(date)
            dayOfWeek = if (dayOfWeekStr.isNotEmpty()) {
                // Keeps the first letter of the US short weekday, e.g. "Mon" becomes "M".
                dayOfWeekStr.substring(0, 1)
            } else {
                ""
            }

            //获取几号
            val simpleDateFormatDay = SimpleDateFormat("dd", Locale.US)
            timeZone?.let {
                simpleDateFormatDay.timeZone = timeZone
            }
            dayOfMonth = simpleDateFormatDay.format(date)
            // True when timestamp / 10,000,000 is even, e.g. 25,000,000 gives 2 (true), 15,000,000
            // gives 1 (false).
            isCheckIn = timestamp.div(10000000) % 2 == 0L
        } else {
            dayOfWeek = ""
            dayOfMonth = ""
        }

    }

}
