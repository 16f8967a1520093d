/*
 * Formats the current time with milliseconds and a numeric zone offset through one shared
 * SimpleDateFormat.
 */
package com.dalreren.perftest

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 时间戳格式化工具类
 */
object TimestampFormatter {
    
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    
    /**
     * 获取当前时间戳字符串
     * @return 格式化的时间戳字符串，例如：2023-01-01T12:00:00.000+0800
     */
    @Synchronized
    fun currentTimestamp(): String {
        // Re-reading the default zone on each call picks up device time-zone changes.
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(Date())
    }
}
