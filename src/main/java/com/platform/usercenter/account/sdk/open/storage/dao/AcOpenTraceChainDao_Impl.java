package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for ac_open_trace_chain_tb_new (written in the form Room generates).
 */
public final class AcOpenTraceChainDao_Impl implements AcOpenTraceChainDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOpenTraceChain> __insertionAdapterOfAcOpenTraceChain;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByTraceId;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AcOpenTraceChainDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOpenTraceChain = new EntityInsertionAdapter<AcOpenTraceChain>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ac_open_trace_chain_tb_new` (`traceId`, `chainContent`, `id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOpenTraceChain entity) {
                if (entity.getTraceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTraceId());
                }
                if (entity.getChainContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getChainContent());
                }
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteByTraceId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ac_open_trace_chain_tb_new WHERE traceId = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ac_open_trace_chain_tb_new";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public AcOpenTraceChain syncQueryTraceChainByTraceId(final String traceId) {
        final String _sql = "SELECT * FROM ac_open_trace_chain_tb_new WHERE traceId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (traceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, traceId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
            final int _cursorIndexOfChainContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chainContent");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final AcOpenTraceChain _result;
            if (_cursor.moveToFirst()) {
                final AcOpenTraceChain _item = new AcOpenTraceChain();
                _item.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
                _item.setChainContent(_cursor.isNull(_cursorIndexOfChainContent) ? null : _cursor.getString(_cursorIndexOfChainContent));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AcOpenTraceChain> syncQueryTraceChainAll() {
        final String _sql = "SELECT * FROM ac_open_trace_chain_tb_new";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
            final int _cursorIndexOfChainContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chainContent");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<AcOpenTraceChain> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AcOpenTraceChain _item = new AcOpenTraceChain();
                _item.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
                _item.setChainContent(_cursor.isNull(_cursorIndexOfChainContent) ? null : _cursor.getString(_cursorIndexOfChainContent));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final AcOpenTraceChain data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAcOpenTraceChain.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTraceId(final String traceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTraceId.acquire();
        if (traceId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, traceId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTraceId.release(_stmt);
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }
}
