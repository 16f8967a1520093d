package com.ixlalor.mall

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

/**
 * The phone's calendar in the store tests (CalendarContract's provider, which Robolectric lacks):
 * its calendars, events and reminders, each a table; a row's address (events/7) names its id.
 * As on a phone, reading needs READ_CALENDAR and writing WRITE_CALENDAR.
 */
class PhoneCalendar : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName, " +
            "visible, calendar_color, calendar_access_level, sync_events, calendar_timezone, ownerAccount, canOrganizerRespond)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)")
        return true
    }

    private fun where(uri: Uri, selection: String?) =
        if (uri.pathSegments.size > 1) "_id = " + ContentUris.parseId(uri) else selection

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.READ_CALENDAR, null)
        return db.query(uri.pathSegments[0], projection, where(uri, selection), args, null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, null)
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insertOrThrow(uri.pathSegments[0], null, values))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, null)
        return db.delete(uri.pathSegments[0], where(uri, selection), args)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, null)
        return db.update(uri.pathSegments[0], values, where(uri, selection), args)
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Puts a calendar, empty, on the phone. */
        fun install() {
            Robolectric.setupContentProvider(PhoneCalendar::class.java, CalendarContract.AUTHORITY)
        }
    }
}
