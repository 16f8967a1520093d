package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for secondary_token_tb (written in the form Room generates).
 */
public final class AcOldSecondaryTokenDao_Impl implements AcOldSecondaryTokenDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOldSecondaryTokenInfo> __insertionAdapterOfAcOldSecondaryTokenInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AcOldSecondaryTokenDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOldSecondaryTokenInfo = new EntityInsertionAdapter<AcOldSecondaryTokenInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `secondary_token_tb` (`userId`, `pkg`, `pkgSign`, `secondaryToken`, `userTime`, `json`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOldSecondaryTokenInfo entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getPkg() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPkg());
                }
                if (entity.getPkgSign() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPkgSign());
                }
                if (entity.getSecondaryToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSecondaryToken());
                }
                if (entity.getUserTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUserTime());
                }
                if (entity.getJson() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getJson());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM secondary_token_tb";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AcOldSecondaryTokenInfo> syncQueryAll() {
        final String _sql = "SELECT * FROM secondary_token_tb";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfPkgSign = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgSign");
            final int _cursorIndexOfSecondaryToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryToken");
            final int _cursorIndexOfUserTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userTime");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            final List<AcOldSecondaryTokenInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AcOldSecondaryTokenInfo _item = new AcOldSecondaryTokenInfo();
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setPkg(_cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg));
                _item.setPkgSign(_cursor.isNull(_cursorIndexOfPkgSign) ? null : _cursor.getString(_cursorIndexOfPkgSign));
                _item.setSecondaryToken(_cursor.isNull(_cursorIndexOfSecondaryToken) ? null : _cursor.getString(_cursorIndexOfSecondaryToken));
                _item.setUserTime(_cursor.isNull(_cursorIndexOfUserTime) ? null : _cursor.getString(_cursorIndexOfUserTime));
                _item.setJson(_cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
