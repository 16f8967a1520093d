/*
 * Turns epoch-millisecond timestamps into display strings for coupons, promotions, system messages
 * and order lists. Each format goes through one fixed-pattern SimpleDateFormat kept for the
 * object's lifetime, in Locale.US and the device's default time zone, and each formatter returns
 * an empty string for a null timestamp. getPastTime instead reports the whole days elapsed, using
 * the private unit-conversion chain.
 */
package com.heytap.store.base.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式化工具类
 */
object DateUtil {

    /**
     * M.d prints single-digit months and days without a leading zero, whereas the MM.dd patterns
     * below pad them to two digits.
     */
    private val couponsDateFormat: SimpleDateFormat = SimpleDateFormat("M.d", Locale.US)

    private val couponsNotBeginDateFormat: SimpleDateFormat = SimpleDateFormat("MM.dd yyyy", Locale.US)

    private val couponsUseDateFormat: SimpleDateFormat = SimpleDateFormat("MM.dd", Locale.US)

    private val commonDateFormat: SimpleDateFormat = SimpleDateFormat("dd MM, yyyy", Locale.US)

    private val promotionMessageDateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)

    private val systemMessageDateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd, HH:mm", Locale.US)

    /**
     * MMM with Locale.US gives an English three-letter month abbreviation whatever the device
     * language.
     */
    private val orderListDateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    /**
     * Each step in the chain truncates, so 172,800,000 ms becomes 2 days and 129,600,000 ms (36
     * hours) becomes 1.
     */
    private fun toDays(date: Long): Long {
        return toHours(date) / 24L
    }

    private fun toHours(date: Long): Long {
        return toMinutes(date) / 60L
    }

    private fun toMinutes(date: Long): Long {
        return toSeconds(date) / 60L
    }

    private fun toSeconds(date: Long): Long {
        return date / 1000L
    }

    /**
     * 日期格式化（dd-MM-yyyy HH:mm:ss）
     */
    fun formaPromotionMessagetDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        val date = Date(timestamp)
        return promotionMessageDateFormat.format(date)
    }

    /**
     * 日期格式化（dd MM, yyyy）
     */
    fun formatCommonDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        val date = Date(timestamp)
        return commonDateFormat.format(date)
    }

    /**
     * 日期格式化（MM.dd yyyy）
     */
    fun formatCouponNotBeginDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        val date = Date(timestamp)
        return couponsNotBeginDateFormat.format(date)
    }

    /**
     * 日期格式化（MM.dd）
     */
    fun formatCouponUseDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        val date = Date(timestamp)
        return couponsUseDateFormat.format(timestamp)
    }

    /**
     * 优惠券有效时间格式化（M.d）
     */
    fun formatDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        val date = Date(timestamp)
        return couponsDateFormat.format(date)
    }

    /**
     * 订单列表日期格式化（dd MMM yyyy）
     */
    fun formatOrderListDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        val date = Date(timestamp)
        return orderListDateFormat.format(date)
    }

    /**
     * 系统消息日期格式化(MM-dd, HH:mm)
     */

    fun formatSystemMessageDate(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }

        val date = Date(timestamp)
        return systemMessageDateFormat.format(date)
    }

    /**
     * 获取时间差 date:过去时间，返回过去时间差的天数
     */
    fun getPastTime(date: Long): String {
        val acceptDate = Date(date)
        val nowDate = Date()
        // The difference is taken against the current clock, so a future timestamp makes it
        // negative.
        val diff = nowDate.time - acceptDate.time
        val minulesLevel = toDays(diff)
        // Less than one full day and a future timestamp both come back as "0".
        if (minulesLevel <= 0L) {
            return "0"
        }
        return minulesLevel.toString()
    }
}
