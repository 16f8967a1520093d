/*
 * Parses a string as Long, giving 0 for null, empty or unparsable input.
 */
package com.dalreren.perftest

/**
 * 解析工具类
 */
object LongParser {

    fun parseLongOrZero(value: String?): Long {
        if (value == null || value.length <= 0) {
            return 0L
        }
        return try {
            value.toLong()
        } catch (e: Exception) {
            0L
        }
    }
}
