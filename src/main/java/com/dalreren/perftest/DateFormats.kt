package com.dalreren.perftest

import android.content.Context
import java.util.Locale

/**
 * The date and time formats of the program's screens (messages, chat, drafts, medals, points,
 * recommendations), in the user's locale and time zone. RelativeDateFormatter is the implementation.
 */
interface DateFormats {
    fun formatDraftsCreateDateTime(context: Context, time: Long): CharSequence

    fun formatDraftsDeleteDateTime(context: Context, time: Long): CharSequence

    fun formatMedalDateTime(time: Long): CharSequence

    fun formatPointsDateTime(time: Long): CharSequence

    fun formatPointsLabel(time: Long): CharSequence

    fun formatRecommendedDateTime(time: Long): CharSequence

    /** Called when the device's time zone changes, so that later formats use the new one. */
    fun updateTimeZone()

    fun formatChatDateTime(time: Long, now: Long): CharSequence

    fun formatMessageDateTime(context: Context, time: Long, now: Long): CharSequence

    fun formatRelativeDateTime(context: Context, time: Long, now: Long): CharSequence
}

/** The date formats under the name the message and chat code gives them. */
typealias DateFormatter = DateFormats

/** The date formats of [local], made on first use. */
class LocaleDateFormats(local: Locale) : Lazy<DateFormats> by lazy({ object : RelativeDateFormatter(local) {} })
