/*
 * A process-wide singleton that shares one writable database among callers through a reference
 * count. getDatabase opens the database on the first reference, and release closes it when the
 * count returns to zero. The insert, update and delete methods each pair getDatabase with release
 * internally. The query methods keep their reference, so the caller must release after closing the
 * returned cursor.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {

    private static volatile DBManager instance;

    private SQLiteDatabase database;
    private DBHelper helper;
    /**
     * This count is the number of outstanding getDatabase calls not yet matched by release. Each
     * release has to follow exactly one getDatabase.
     */
    private AtomicInteger refCount = new AtomicInteger();

    private DBManager(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, holding the
     * application context. A call with a null context before any instance exists returns null, and
     * a later call with a context still creates it.
     */
    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null && context != null) {
                    instance = new DBManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void release() {
        // Only the 1→0 transition closes the database and clears the field. A later getDatabase
        // then reopens it.
        if (refCount.decrementAndGet() == 0) {
            database.close();
            database = null;
        }
    }

    public synchronized SQLiteDatabase getDatabase() {
        // Only the 0→1 transition opens the database. Later callers share the same open instance.
        if (refCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public Cursor query3(String table, String[] columns, String selection, String[] selectionArgs) {
        return query2(table, columns, selection, selectionArgs, null, null, null);
    }

    /**
     * A non-null cursor means a reference has been taken, and the caller must call release after
     * closing it. A null table returns null without taking one.
     */
    public synchronized Cursor query2(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        if (null != table) {
            return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }
        return null;
    }

    public synchronized long insert3(String table, ContentValues contentValues) {
        return insert2(table, null, contentValues);
    }

    public synchronized long insert2(String table, String nullColumnHack, ContentValues contentValues) {
        long result = -1;
        // A null table or empty values return -1 without opening the database. Otherwise the
        // insert's row id, or -1 on failure, is returned after the reference is released.
        if (table != null && contentValues != null && contentValues.size() > 0) {
            result = getDatabase().insert(table, nullColumnHack, contentValues);
            release();
        }
        return result;
    }

    public synchronized int update2(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (null != table) {
            int result = getDatabase().update(table, values, whereClause, whereArgs);
            release();
            return result;
        }
        return 0;
    }

    public synchronized int delete2(String table, String whereClause, String[] whereArgs) {
        if (null != table) {
            int result = getDatabase().delete(table, whereClause, whereArgs);
            release();
            return result;
        }
        return 0;
    }

    public synchronized int clearTable(String tableName) {
        int result = 0;
        if (null != tableName) {
            // Passing "1" as the where clause matches every row and makes delete report how many
            // rows it removed.
            result = getDatabase().delete(tableName, "1", null);
            release();
        }
        return result;
    }
}
