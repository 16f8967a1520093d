/*
 * Adds a titled reminder event to the device calendar through the calendar content provider. Once
 * calendar permission is granted, addEvent removes events with the same title via deleteEvent,
 * then finds or creates the app's own calendar account. It then inserts the event into that
 * account and attaches a reminder row keyed by the new event id. Account lookup and account
 * creation use the same name and type constants, so a freshly created account is found by the
 * lookup that follows it.
 */
package com.ixlalor.mall.webview.helper

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.PermissionHelper
import com.ixlalor.mall.webview.R
import java.util.Calendar
import java.util.TimeZone

object CalendarReminderHelper {

    private const val TAG = "CalendarReminderHelper"

    /**
     * Calendar provider table URIs; every query, insert and delete below targets one of them.
     */
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * This identity is written when the account is created and matched on lookup. Changing the
     * name or type stops existing calendars from being found, so a new one is created instead.
     */
    private const val CALENDARS_NAME = "mallapp"
    private const val CALENDARS_ACCOUNT_NAME = "account.mallapp.example"
    private const val CALENDARS_ACCOUNT_TYPE = "com.android.mallapp"
    private const val CALENDARS_DISPLAY_NAME = "商城账户"

    /**
     * Creates the local calendar account and returns its id, or -1 on failure.
     */
    private fun addCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put("name", CALENDARS_NAME)
        value.put("account_name", CALENDARS_ACCOUNT_NAME)
        value.put("account_type", CALENDARS_ACCOUNT_TYPE)
        value.put("calendar_displayName", CALENDARS_DISPLAY_NAME)
        value.put("visible", 1)
        value.put("calendar_color", -16776961)
        value.put("calendar_access_level", 700)
        value.put("sync_events", 1)
        value.put("calendar_timezone", timeZone.id)
        value.put("ownerAccount", CALENDARS_ACCOUNT_NAME)
        value.put("canOrganizerRespond", 0)
        var calendarUri = Uri.parse(CALENDER_URL)
        // The provider lets only sync adapters add calendars, hence the caller flag and the
        // matching account name and type on the URI.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter("caller_is_syncadapter", "true")
            .appendQueryParameter("account_name", CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter("account_type", CALENDARS_ACCOUNT_TYPE)
            .build()
        return try {
            val result = context.contentResolver.insert(calendarUri, value)
            // A null result and an exception both become -1, so callers test for a negative id.
            if (result == null) -1L else ContentUris.parseId(result)
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Returns the id of an existing calendar account, creating one if none exists; -1 on failure.
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val oldId = checkCalendarAccount(context)
        if (oldId >= 0) {
            return oldId
        }
        val addId = addCalendarAccount(context)
        // The inserted id is discarded and the lookup is repeated, so the returned id comes from
        // the query. A failed insert returns -1 without querying.
        return if (addId >= 0) checkCalendarAccount(context) else -1
    }

    /**
     * Returns the id of the first calendar account, or -1 if there is none.
     */
    private fun checkCalendarAccount(context: Context): Int {
        // Takes the first row among the calendars of the account this helper creates.
        context.contentResolver.query(
            Uri.parse(CALENDER_URL), null, "account_name = ? AND account_type = ?",
            arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null
        ).use { userCursor ->
            if (userCursor == null) {
                return -1
            }
            // Stays -1 for an empty cursor, so a missing account and a failed query look alike.
            var id = -1
            if (userCursor.count > 0) {
                userCursor.moveToFirst()
                id = userCursor.getInt(userCursor.getColumnIndex("_id"))
            }
            return id
        }
    }

    fun addEvent(context: Context, title: String, description: String, reminderTime: Long, previousMinute: Int) {
        // With no current activity to ask for permission, nothing happens and nothing is reported.
        val currentActivity = PermissionHelper.getCurrentActivity() ?: return
        PermissionHelper.requestCalendarPermission(currentActivity) { granted ->
            if (granted) {
                // Replace any existing event with the same title
                deleteEvent(currentActivity, title)
                val calId = checkAndAddCalendarAccount(context)
                if (calId >= 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = reminderTime
                    // reminderTime is epoch milliseconds and passes through Calendar unchanged, so
                    // start and end are the same instant, giving a zero-length event.
                    val start = calendar.time.time
                    val end = calendar.time.time
                    val event = ContentValues()
                    event.put("title", title)
                    event.put("description", description)
                    event.put("calendar_id", calId)
                    event.put("dtstart", start)
                    event.put("dtend", end)
                    event.put("hasAlarm", 1)
                    event.put("eventTimezone", TimeZone.getDefault().id)
                    // A null URI or an exception ends the callback here, with no reminder and no
                    // success toast.
                    val newEvent = try {
                        context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), event)
                            ?: return@requestCalendarPermission
                    } catch (e: Exception) {
                        return@requestCalendarPermission
                    }
                    val values = ContentValues()
                    // The reminder links to the event by the id parsed from its URI. minutes is
                    // the lead time before dtstart; for example, 15 with a 10:00 start alerts at
                    // 09:45.
                    values.put("event_id", ContentUris.parseId(newEvent))
                    values.put("minutes", previousMinute)
                    values.put("method", 1)
                    try {
                        context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), values)
                        ToastUtils.show(R.string.notify_success)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "addEvent error: " + e.message)
                    }
                }
            }
        }
    }

    fun deleteEvent(context: Context, title: String) {
        PermissionHelper.requestCalendarPermission(PermissionHelper.getCurrentActivity()) { }
        // No selection is given, so every readable event is scanned and matched by title in code.
        // A null cursor ends the call quietly.
        val eventCursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
            ?: return
        try {
            if (eventCursor.count > 0) {
                eventCursor.moveToFirst()
                while (!eventCursor.isAfterLast) {
                    val eventTitle: String? = eventCursor.getString(eventCursor.getColumnIndex("title"))
                    // An empty title matches nothing; otherwise each event with exactly this title
                    // is deleted, not only the first.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        val id = eventCursor.getInt(eventCursor.getColumnIndex("_id"))
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) {
                            return
                        }
                    }
                    eventCursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "deleteEvent error: " + e.message)
        } finally {
            eventCursor.close()
        }
    }
}
