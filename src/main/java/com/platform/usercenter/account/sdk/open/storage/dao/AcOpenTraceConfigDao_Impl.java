/*
 * Stores and reads rows of ac_open_trace_config_tb, where each row pairs a text configKey with a
 * long configValue. The constructor builds an insert adapter and a shared delete statement once,
 * and every later call reuses them. Each write runs in its own transaction on the given database.
 * The lookup builds a pooled query on each call and maps only the first matching row, or returns
 * null when none matches.
 */
package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;

import java.util.Collections;
import java.util.List;

public final class AcOpenTraceConfigDao_Impl implements AcOpenTraceConfigDao {
    private final RoomDatabase __db;

    /**
     * Binds an AcOpenTraceConfig into the compiled INSERT and runs it, so callers never build SQL
     * themselves.
     */
    private final EntityInsertionAdapter<AcOpenTraceConfig> __insertionAdapterOfAcOpenTraceConfig;

    /**
     * Compiled once and lent out by acquire(); each borrower must hand it back through release().
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AcOpenTraceConfigDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // With OR REPLACE, an insert that breaks a uniqueness constraint of the table replaces the
        // clashing row instead of failing.
        this.__insertionAdapterOfAcOpenTraceConfig = new EntityInsertionAdapter<AcOpenTraceConfig>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ac_open_trace_config_tb` (`configKey`,`configValue`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final AcOpenTraceConfig entity) {
                // A null key is bound as SQL NULL. The value is a primitive long, so it is always
                // bound as a number.
                if (entity.getConfigKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getConfigKey());
                }
                statement.bindLong(2, entity.getConfigValue());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ac_open_trace_config_tb WHERE configKey = ?";
                return _query;
            }
        };
    }

    /**
     * The entity's columns are plain text and long, so no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int delete(final String configKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Binding NULL makes the WHERE test "configKey = NULL", which SQL never treats as true. So
        // delete(null) removes 0 rows.
        if (configKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, configKey);
        }
        __db.beginTransaction();
        try {
            // Returns the count of deleted rows: 1 or more when the key matched, 0 when it did
            // not.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ending without setTransactionSuccessful rolls the delete back. The statement is
            // released even when execution throws, so it is never left checked out.
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void insert(final AcOpenTraceConfig config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAcOpenTraceConfig.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AcOpenTraceConfig syncQueryTraceConfig(final String configKey) {
        final String _sql = "SELECT * FROM ac_open_trace_config_tb WHERE configKey = ?";
        // Takes a pooled query object sized for one bind argument. It must be released after use,
        // which happens in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (configKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, configKey);
        }
        __db.assertNotSuspendingTransaction();
        // The false flag asks for the live cursor rather than an in-memory copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the result has no column of this name, so a schema mismatch fails loudly
            // instead of reading the wrong column.
            final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
            final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
            final AcOpenTraceConfig _result;
            // Only the first row is mapped. An empty result gives null, for example when nothing
            // was inserted under that key.
            if (_cursor.moveToFirst()) {
                _result = new AcOpenTraceConfig();
                final String _tmpConfigKey;
                if (_cursor.isNull(_cursorIndexOfConfigKey)) {
                    _tmpConfigKey = null;
                } else {
                    _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
                }
                _result.setConfigKey(_tmpConfigKey);
                final long _tmpConfigValue;
                _tmpConfigValue = _cursor.getLong(_cursorIndexOfConfigValue);
                _result.setConfigValue(_tmpConfigValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object returns to the pool, on both the normal
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
